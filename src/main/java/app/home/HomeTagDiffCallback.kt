package app.home

import androidx.recyclerview.widget.DiffUtil
import com.garreno.persistence.model.HomeTag

class HomeTagDiffCallback : DiffUtil.ItemCallback<HomeTag>() {
    /**
     * Selection state and name are compared, so a tag whose name changes is rebound.
     */
    override fun areContentsTheSame(oldItem: HomeTag, newItem: HomeTag): Boolean {
        return oldItem.isSelected == newItem.isSelected && oldItem.name == newItem.name
    }

    override fun areItemsTheSame(oldItem: HomeTag, newItem: HomeTag): Boolean {
        return oldItem.id == newItem.id
    }
}
