/*
 * Holds the add item at the front of the stories list and passes a tap on it to the listener.
 */
package app.ui.stories

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SwitchableViewBinding
import com.garreno.app.ui.main.community.BaseCommunityFragment

class CommunityActionViewHolder(
    private val listener: StoriesActionListener?,
    private val binding: SwitchableViewBinding
) : RecyclerView.ViewHolder(binding.asConstraintLayout()) {

    fun bind() {
        binding.asConstraintLayout().setOnClickListener { onAddStoryClicked() }
    }

    private fun onAddStoryClicked() {
        // The listener must be a BaseCommunityFragment, or the cast throws.
        if (listener != null) {
            bindingAdapterPosition
            (listener as BaseCommunityFragment).handleAction()
        }
    }
}
