/*
 * Tells DiffUtil that home categories with the same id are one item, and rebinds that item
 * whenever the old and new categories are not equal.
 */
package app.home

import androidx.recyclerview.widget.DiffUtil
import com.garreno.persistence.model.HomeCategory

class HomeCategoryDiffCallback2 : DiffUtil.ItemCallback<HomeCategory>() {
    override fun areContentsTheSame(oldItem: HomeCategory, newItem: HomeCategory): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: HomeCategory, newItem: HomeCategory): Boolean {
        return oldItem.id == newItem.id
    }
}
