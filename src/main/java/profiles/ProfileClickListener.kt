/*
 * Sends a tap on a profile header button to settings or to profile editing, chosen by kind.
 */
package profiles

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.ui.main.profile.ProfileFragment

/** The profile header buttons: [kind] 1 (first button) opens support (SettingsFragment), 0 (second) edit profile. */
class ProfileClickListener(private val fragment: ProfileFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Only kind 1 goes to settings. Any other value, not just 0, goes to edit profile through
        // BaseFragment.navigateSafely.
        if (kind == 1) fragment.navController.navigate(R.id.settingsFragment)
        else BaseFragment.navigateSafely(fragment, fragment.navController, ActionOnlyNavDirections(R.id.action_profileFragment_to_editProfileFragment))
    }
}
