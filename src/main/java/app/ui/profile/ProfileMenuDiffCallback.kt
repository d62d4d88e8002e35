/*
 * Menu items are compared by name alone for both identity and content, so equal names mean the
 * same, unchanged row.
 */
package app.ui.profile

import androidx.recyclerview.widget.DiffUtil
import com.garreno.app.ui.main.profile.model.ProfileMenuItem

class ProfileMenuDiffCallback : DiffUtil.ItemCallback<ProfileMenuItem>() {
    override fun areContentsTheSame(oldItem: ProfileMenuItem, newItem: ProfileMenuItem): Boolean {
        return oldItem.name == newItem.name
    }

    override fun areItemsTheSame(oldItem: ProfileMenuItem, newItem: ProfileMenuItem): Boolean {
        return oldItem.name == newItem.name
    }
}
