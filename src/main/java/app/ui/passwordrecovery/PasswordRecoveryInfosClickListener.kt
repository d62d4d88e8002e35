package app.ui.passwordrecovery

import android.view.View
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.ui.auth.password_recovery.PasswordRecoveryInfosFragment
import r1.a_2

class PasswordRecoveryInfosClickListener(private val fragment: PasswordRecoveryInfosFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Actions 1, 3 and any other value outside 0 to 3 all go to the same main destination.
        // Only 0 and 2 behave differently.
        when (action) {
            0 -> {
                fragment.navController().K()
            }
            1 -> {
                BaseFragment.navigateTo(fragment, fragment.navController(), a_2(R.id.actionPasswordRecoveryInfosFragmentToMainFragmentDest), null, 60)
            }
            // Submitting is left to the fragment; this listener adds no checks before calling it.
            2 -> PasswordRecoveryInfosFragment.submitRecovery(fragment)
            3 -> {
                BaseFragment.navigateTo(fragment, fragment.navController(), a_2(R.id.actionPasswordRecoveryInfosFragmentToMainFragmentDest), null, 60)
            }
            else -> {
                BaseFragment.navigateTo(fragment, fragment.navController(), a_2(R.id.actionPasswordRecoveryInfosFragmentToMainFragmentDest), null, 60)
            }
        }
    }
}
