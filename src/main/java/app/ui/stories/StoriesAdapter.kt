/*
 * Lists story groups, optionally led by an add item. submitStories builds the list that the
 * ListAdapter diffs, and getItemViewType marks position 0 as the add item when it is enabled.
 * onCreateViewHolder inflates the matching layout. onBindViewHolder hands each stories holder its
 * index in the list of entries that have an id.
 */
package app.ui.stories

import com.garreno.app.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.MultiTypeRowBinding
import app.ui.binding.SwitchableViewBinding
import com.garreno.app.ui.stories.model.Stories
import com.google.android.material.imageview.ShapeableImageView

class StoriesAdapter(
    private val listener: StoriesActionListener?,
    val isAddItemEnabled: Boolean
) : ListAdapter<Stories, RecyclerView.ViewHolder>(StoriesDiffCallback()) {

    /**
     * Builds a new list instead of adding to the caller's list, then submits it for diffing
     * against the current one.
     */
    fun submitStories(storiesGroups: ArrayList<Stories>) {
        val list = ArrayList<Stories>()

        // An empty Stories acts as the add item and takes position 0.
        if (isAddItemEnabled) list.add(Stories())
        list.addAll(storiesGroups)

        submitList(list)
    }

    /** True when the strip holds a story group besides the add item. */
    fun hasStories() = currentList.any { it.id != null }

    /**
     * Offsets the id by the view type. For example, an entry without an id at position 0 gives
     * 7000 + 0 = 7000, and a group with id 5 gives 6000 + 5 = 6005.
     */
    override fun getItemId(position: Int) = (getItemViewType(position) + (currentList[position].id ?: 0)).toLong()

    // 7000 is the leading add item, 6000 a stories item
    override fun getItemViewType(position: Int) = if (isAddItemEnabled && position == 0) {
        7000
    } else {
        6000
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 6000) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.stories_item, parent, false)
            // Records the ID being checked, so the exception names the first missing child in the
            // order border, avatar, progress bar, name.
            var missingId = R.id.border
            val border = ViewBindings.findChildViewById<View>(view, R.id.border) as FrameLayout?
            if (border != null) {
                missingId = R.id.crop_image_view
                val avatar = ViewBindings.findChildViewById<View>(view, R.id.crop_image_view) as ShapeableImageView?
                if (avatar != null) {
                    missingId = R.id.stories_progress
                    val progressBar = ViewBindings.findChildViewById<View>(view, R.id.stories_progress) as ProgressBar?
                    if (progressBar != null) {
                        missingId = R.id.userNameTxt
                        val name = ViewBindings.findChildViewById<View>(view, R.id.userNameTxt) as AppCompatTextView?
                        if (name != null) {
                            val binding = MultiTypeRowBinding(view as ConstraintLayout, border, avatar, progressBar, name, 4)
                            return StoriesViewHolder(listener, binding)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // Any view type other than 6000 gets the add item layout.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.stories_add_item, parent, false)
        val icon = ViewBindings.findChildViewById<View>(view, R.id.add_icon) as AppCompatImageView?
        if (icon == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.add_icon))
        }
        val binding = SwitchableViewBinding(view as ConstraintLayout, icon, 2)
        return CommunityActionViewHolder(listener, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Shifts past the add item: with it enabled, adapter position 3 maps to index 2 of the
        // filtered list.
        val pos = if (isAddItemEnabled) {
            position - 1
        } else {
            position
        }

        // The filter keeps only entries with a non-null id, so the index lines up when the add
        // item is the one entry without an id. A fresh filtered copy is made on every bind.
        when (holder) {
            is StoriesViewHolder -> holder.bind(pos, ArrayList(currentList.filter { it.id != null }))
            is CommunityActionViewHolder -> holder.bind()
        }
    }
}
