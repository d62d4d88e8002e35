package app.home

import androidx.recyclerview.widget.DiffUtil
import com.garreno.persistence.model.HomeTag

class HomeTagDiffCallback : DiffUtil.ItemCallback<HomeTag>() {
    /**
     * Only selection state is compared, so a tag whose name alone changes is not rebound.
     */
    override fun areContentsTheSame(oldItem: HomeTag, newItem: HomeTag): Boolean {
        return oldItem.isSelected == newItem.isSelected
    }

    override fun areItemsTheSame(oldItem: HomeTag, newItem: HomeTag): Boolean {
        return oldItem.id == newItem.id
    }
}
