package fragmentutils

import androidx.fragment.app.Fragment
import app.util.showFragmentSystemUi

/** A screen drawn under the status bar shows the system bars. */
fun Fragment.setupSystemBars() = showFragmentSystemUi()
