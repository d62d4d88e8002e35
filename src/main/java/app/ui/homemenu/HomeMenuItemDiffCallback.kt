/*
 * Tells ListAdapter that two HomeMenuItem entries are the same row when their ids match, and that
 * the row rebinds when equals reports any change.
 */
package app.ui.homemenu

import androidx.recyclerview.widget.DiffUtil

import com.garreno.persistence.model.HomeMenuItem

class HomeMenuItemDiffCallback : DiffUtil.ItemCallback<HomeMenuItem>() {

    override fun areItemsTheSame(oldItem: HomeMenuItem, newItem: HomeMenuItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: HomeMenuItem, newItem: HomeMenuItem): Boolean {
        return oldItem == newItem
    }
}
