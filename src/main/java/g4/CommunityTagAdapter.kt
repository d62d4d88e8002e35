/*
 * Shows CommunityTag items in a RecyclerView. Tags whose private flag is true get the card layout
 * and all others get the chip layout. ListAdapter diffs submitted lists with
 * CommunityTagDiffCallback. getItemViewType picks the layout, onCreateViewHolder builds the
 * matching holder, and onBindViewHolder passes it the item. Both holders share the same optional
 * listener.
 */
package g4

import com.garreno.app.R
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SwitchableViewBinding
import app.ui.binding.TextTagBinding
import com.garreno.persistence.model.CommunityTag

class CommunityTagAdapter(
    private val listener: OnTagClickListener?
) : ListAdapter<CommunityTag, RecyclerView.ViewHolder>(
    CommunityTagDiffCallback()
) {

    private companion object {
        /**
         * These view type values are also added into getItemId.
         */
        private const val VIEW_TYPE_TAG_CHIP = 2000
        private const val VIEW_TYPE_TAG_CARD = 3000
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TagChipViewHolder) {
            holder.bind(getItem(position))
        } else if (holder is TagCardViewHolder) {
            holder.bind(getItem(position))
        }
    }

    /**
     * private is nullable; null and false both pick the chip.
     */
    override fun getItemViewType(position: Int): Int = if (currentList[position].`private` == true) {
        VIEW_TYPE_TAG_CARD
    } else {
        VIEW_TYPE_TAG_CHIP
    }

    /**
     * View type plus tag id, with a null id counted as 0. For example, private tag 5 gives 3005
     * and public tag 5 gives 2005.
     */
    override fun getItemId(position: Int): Long =
        (getItemViewType(position) + (currentList[position].id ?: 0)).toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = if (viewType == VIEW_TYPE_TAG_CARD) {
        // The inflated root must be an AppCompatTextView, or the cast throws. The same view is
        // passed twice to the binding.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.community_tag_card, parent, false)
            ?: throw NullPointerException("rootView")
        val textView = view as AppCompatTextView
        TagCardViewHolder(
            listener,
            SwitchableViewBinding(textView, textView, 1)
        )
    } else {
        // The chip root is cast to TextView and passed as both views of TextTagBinding.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.community_tag_chip, parent, false)
            ?: throw NullPointerException("rootView")
        val textView = view as TextView
        TagChipViewHolder(
            listener,
            TextTagBinding(textView, textView, 0)
        )
    }
}
