/*
 * Shows a CommunityTag as a chip. A selected tag gets white text on chip_background_selected; any
 * other gets orange_peel_30 text on chip_background_unselected. Clicking an unselected chip stops
 * the parent list's scroll and passes the tag to CommunityFragment.selectTag. Clicking a selected
 * chip does nothing.
 */
package g4

import com.garreno.app.ui.main.community.CommunityFragment
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextTagBinding
import com.garreno.app.R
import com.garreno.persistence.model.CommunityTag

class TagChipViewHolder(
    private val listener: OnTagClickListener?,
    private val binding: TextTagBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(tag: CommunityTag) {
        with(binding) {
            root.setOnClickListener {
                // A null isSelected counts as unselected, both here and in the styling below.
                if (tag.isSelected != true) {
                    (root.parent as RecyclerView).stopScroll()
                    // The listener must be a CommunityFragment, or the click throws
                    // ClassCastException.
                    listener?.let {
                        bindingAdapterPosition
                        (it as CommunityFragment).selectTag(tag)
                    }
                }
            }
            textView.text = tag.name
            // Color and background are set on every bind so a recycled chip never keeps the
            // previous tag's look.
            textView.setTextColor(
                if (tag.isSelected == true) {
                    ContextCompat.getColor(root.context, R.color.white)
                } else {
                    ContextCompat.getColor(root.context, R.color.orange_peel_30)
                }
            )
            textView.setBackgroundResource(
                if (tag.isSelected == true) {
                    R.drawable.chip_background_selected
                } else {
                    R.drawable.chip_background_unselected
                }
            )
        }
    }
}
