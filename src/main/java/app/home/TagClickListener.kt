/*
 * Handles clicks on both tag row kinds through one listener class, whose constructor chooses the
 * kind and so which binding and holder types onClick casts back to. In both kinds the enclosing
 * RecyclerView's scroll is stopped before the adapter callback gets the holder's current adapter
 * position and the tag.
 */
package app.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garreno.persistence.model.HomeTag
import androidx.viewbinding.ViewBinding as a_2
import app.ui.binding.SwitchableViewBinding
import app.ui.binding.TextTagBinding

class TagClickListener : View.OnClickListener {
    val binding: a_2
    val holder: RecyclerView.ViewHolder
    // 0 for an image tag, 1 for a text tag
    val kind: Int
    val adapter: HomeTagAdapter
    val tag: HomeTag

    constructor(binding: SwitchableViewBinding, adapter: HomeTagAdapter, holder: TagViewHolder, tag: HomeTag) {
        this.kind = 0
        this.tag = tag
        this.adapter = adapter
        this.binding = binding
        this.holder = holder
    }

    constructor(tag: HomeTag, binding: TextTagBinding, adapter: HomeTagAdapter, holder: HomeTagViewHolder) {
        this.kind = 1
        this.tag = tag
        this.adapter = adapter
        this.binding = binding
        this.holder = holder
    }

    override fun onClick(view: View) {
        when (this.kind) {
            // Image tags report through onTagLongClick even for a plain click.
            0 -> {
                val imageBinding = this.binding as SwitchableViewBinding
                val imageHolder = this.holder as TagViewHolder
                (imageBinding.asImageView().parent as RecyclerView).stopScroll()
                this.adapter.onTagLongClick.invoke(imageHolder.bindingAdapterPosition, this.tag)
                return
            }
            else -> {
                // These casts hold because only the constructor that sets kind 1 takes these
                // types.
                val textBinding = this.binding as TextTagBinding
                val textHolder = this.holder as HomeTagViewHolder
                val isSel = this.tag.isSelected
                // Clicking an already selected text tag does nothing; a null isSelected counts as
                // unselected.
                if (isSel != true) {
                    (textBinding.root.parent as RecyclerView).stopScroll()
                    this.adapter.onTagClick.invoke(textHolder.bindingAdapterPosition, this.tag)
                }
                return
            }
        }
    }
}
