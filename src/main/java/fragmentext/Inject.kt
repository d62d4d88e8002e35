package fragmentext

import android.graphics.Color
import androidx.fragment.app.Fragment

/**
 * Lets the screen draw under a clear status bar while it shows; AuthFragment.onStop sets the
 * bar back to colorPrimary.
 */
fun Fragment.inject() {
    requireActivity().window.statusBarColor = Color.TRANSPARENT
}
