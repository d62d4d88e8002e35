/*
 * Routes clicks on the info step of password recovery by action code. Code 0 goes back one screen
 * and code 2 asks the fragment to submit the recovery. Codes 1 and 3, and any other code, go to
 * the main screen through the shared navigation helper.
 */
package app.ui.passwordrecovery

import android.view.View
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.ui.auth.password_recovery.PasswordRecoveryInfosFragment
import androidx.navigation.ActionOnlyNavDirections

class PasswordRecoveryInfosClickListener(private val fragment: PasswordRecoveryInfosFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                fragment.navController.popBackStack()
            }
            1 -> {
                // Codes 1 and 3 and the else branch build the same directions, so only codes 0 and
                // 2 avoid the main screen.
                BaseFragment.navigateSafely(fragment, fragment.navController, ActionOnlyNavDirections(R.id.actionPasswordRecoveryInfosFragmentToMainFragmentDest))
            }
            2 -> fragment.submitRecovery()
            3 -> {
                BaseFragment.navigateSafely(fragment, fragment.navController, ActionOnlyNavDirections(R.id.actionPasswordRecoveryInfosFragmentToMainFragmentDest))
            }
            else -> {
                BaseFragment.navigateSafely(fragment, fragment.navController, ActionOnlyNavDirections(R.id.actionPasswordRecoveryInfosFragmentToMainFragmentDest))
            }
        }
    }
}
