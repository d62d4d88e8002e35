package extensions

import android.graphics.Color
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment

/** Gives the screen a black status bar with light icons; the screen restores the colour when it stops. */
fun setDarkTheme(fragment: Fragment) {
    val window = fragment.requireActivity().window
    window.statusBarColor = Color.BLACK
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
}
