package g4

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RecyclerBinding

/** The feed's tag row: one inner list that shows the tags. */
class TagViewHolder(val binding: RecyclerBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(tagAdapter: CommunityTagAdapter) {
        binding.secondaryList.adapter = tagAdapter
    }
}
