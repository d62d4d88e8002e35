package app.ui.profile

import androidx.recyclerview.widget.F_2
import com.garreno.app.ui.main.profile.model.ProfileMenuItem

/**
 * Both checks compare only name, so items that share a name pass both.
 */
class ProfileMenuDiffCallback : F_2() {
    override fun b(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as ProfileMenuItem).name == (newItem as ProfileMenuItem).name
    }

    override fun d(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as ProfileMenuItem).name == (newItem as ProfileMenuItem).name
    }
}
