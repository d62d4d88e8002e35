/*
 * Feeds home tags into a RecyclerView as one of two row kinds, chosen per position by whether the
 * tag has an id. getItemViewType picks the kind, onCreateViewHolder inflates a text or image
 * layout for it, and onBindViewHolder hands the tag to whichever holder type was built. Both click
 * callbacks are kept here for the holders' click listeners to call.
 */
package app.home

import com.garreno.app.R
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garreno.persistence.model.HomeTag
import app.callback.TagClickCallback
import app.ui.binding.SwitchableViewBinding
import app.ui.binding.TextTagBinding

class HomeTagAdapter(
    val onTagClick: TagClickCallback,
    val onTagLongClick: TagClickCallback
) : ListAdapter<HomeTag, RecyclerView.ViewHolder>(HomeTagDiffCallback()) {

    override fun getItemId(position: Int): Long {
        val viewType = getItemViewType(position)
        // Adds the view type to the tag id, so text tag 5 gets 2000 + 5 = 2005 and an id-less
        // image tag gets 3000 + 0 = 3000.
        return (viewType + (this.currentList[position].id ?: 0)).toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HomeTagViewHolder) {
            holder.bind(this.getItem(position))
        } else if (holder is TagViewHolder) {
            holder.bind(this.getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // 3000 comes only from a tag with a null id; every other tag falls to the text branch.
        if (viewType == 3000) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.home_tag_image, parent, false)
                ?: throw NullPointerException("rootView")
            val imageView = view as ImageView
            val binding = SwitchableViewBinding(imageView, imageView, 3)
            holder = TagViewHolder(this, binding)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.home_tag_text, parent, false)
                ?: throw NullPointerException("rootView")
            val textView = view as TextView
            val binding = TextTagBinding(textView, textView, 1)
            holder = HomeTagViewHolder(this, binding)
        }
        return holder
    }

    // Tags without an id are shown as image tags.
    override fun getItemViewType(position: Int): Int {
        return if (this.currentList[position].id != null) 2000 else 3000
    }
}
