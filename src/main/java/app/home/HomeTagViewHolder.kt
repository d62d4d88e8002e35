/*
 * Shows one text tag as a pill whose text colour and background follow its selection state, and
 * attaches a click listener that reports clicks back through the adapter's callbacks.
 */
package app.home

import com.garreno.app.R
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garreno.persistence.model.HomeTag
import app.ui.binding.TextTagBinding

class HomeTagViewHolder(val adapter: HomeTagAdapter, private val binding: TextTagBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(tag: HomeTag) {
        // A new listener is made on each bind so it carries the tag now shown here, not one from
        // an earlier bind of this recycled holder.
        this.binding.root.setOnClickListener(TagClickListener(tag, this.binding, this.adapter, this))
        this.binding.tagText.text = tag.name
        // A null isSelected is treated like false, so the tag draws as unselected.
        val color = when {
            tag.isSelected == true -> ContextCompat.getColor(this.binding.root.context, R.color.tag_text_selected)
            else -> ContextCompat.getColor(this.binding.root.context, R.color.tag_text_unselected)
        }
        this.binding.tagText.setTextColor(color)
        val backgroundRes = when {
            tag.isSelected == true -> R.drawable.bg_tag_selected
            else -> R.drawable.bg_tag_unselected
        }
        this.binding.tagText.setBackgroundResource(backgroundRes)
    }
}
