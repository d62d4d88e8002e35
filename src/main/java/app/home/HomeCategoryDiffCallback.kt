package app.home

import androidx.recyclerview.widget.DiffUtil
import com.garreno.persistence.model.HomeCategory

/**
 * DiffUtil callback for [HomeCategory] items.
 *
 * Efficiently compares categories to optimize RecyclerView updates.
 */
class HomeCategoryDiffCallback : DiffUtil.ItemCallback<HomeCategory>() {

    override fun areContentsTheSame(oldItem: HomeCategory, newItem: HomeCategory): Boolean {
        // Only title and short_desc are compared, so changes to any other field never cause an
        // existing row to be rebound.
        return oldItem.title == newItem.title &&
                oldItem.short_desc == newItem.short_desc
    }

    override fun areItemsTheSame(oldItem: HomeCategory, newItem: HomeCategory): Boolean {
        return oldItem.id == newItem.id
    }
}
