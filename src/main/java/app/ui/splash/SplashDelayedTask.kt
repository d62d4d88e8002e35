/*
 * Runs the two timed steps of the splash screen, picked by the action code. Code 0 fades and
 * slides the animated view in over 700 ms and queues a code 1 task for when the animation ends.
 * Any other code leaves the splash for the login or main screen.
 */
package app.ui.splash

import com.garreno.app.R
import com.garreno.app.ui.splash.SplashFragment
import constants.ImageConstants
import androidx.navigation.ActionOnlyNavDirections
import app.util.AppUtils

class SplashDelayedTask(private val fragment: SplashFragment, private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                try {
                    fragment.binding.animatedView.animate().alpha(1.0f).setDuration(700).translationY(AppUtils.dpToPx(50).toFloat()).withEndAction(
                            SplashDelayedTask(fragment, 1))
                } catch (ignored: Exception) {
                }
            }
            else -> {
                try {
                    // Login opens only when the constant requires it and the session reports no
                    // logged-in user. Otherwise the main screen opens.
                    if (ImageConstants.LOGIN_REQUIRED && !fragment.sessionManager.isLoggedIn()) {
                        fragment.navigateTo(fragment.navController(), SplashToLoginAction())
                    } else {
                        fragment.navigateTo(fragment.navController(), ActionOnlyNavDirections(R.id.actionSplashFragmentToMainFragmentDest))
                    }
                } catch (ignored: Exception) {
                }
            }
        }
    }
}
