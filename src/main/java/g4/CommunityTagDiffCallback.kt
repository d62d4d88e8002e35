package g4

import androidx.recyclerview.widget.DiffUtil
import com.garreno.persistence.model.CommunityTag

class CommunityTagDiffCallback : DiffUtil.ItemCallback<CommunityTag>() {

    /**
     * Identity is the id, so two tags with null ids count as the same item.
     */
    override fun areItemsTheSame(oldItem: CommunityTag, newItem: CommunityTag): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * The whole tag is compared, so any change in its contents is rebound.
     */
    override fun areContentsTheSame(oldItem: CommunityTag, newItem: CommunityTag): Boolean {
        return oldItem == newItem
    }
}
