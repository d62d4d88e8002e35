/*
 * Handles the buttons of the email step of password recovery, chosen by the action code. Code 0
 * goes back. Any other code checks the typed email and then either moves on to the next step with
 * it or shows an error under the field.
 */
package app.ui.passwordrecovery

import android.view.View
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.ui.auth.password_recovery.PasswordRecoveryEmailFragment
import app.util.AppUtils

class PasswordRecoveryEmailClickListener(private val fragment: PasswordRecoveryEmailFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                fragment.navController.popBackStack()
            }
            else -> {
                if (AppUtils.isValidEmail(fragment.binding.emailEdt.text.toString())) {
                    BaseFragment.navigateSafely(fragment, fragment.navController,
                            PasswordRecoveryEmailToInfosAction(fragment.binding.emailEdt.text.toString()))
                } else fragment.binding.emailLayout.error = fragment.getString(R.string.email_invalid)
            }
        }
    }
}
