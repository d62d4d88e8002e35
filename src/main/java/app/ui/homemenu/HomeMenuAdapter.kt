/*
 * Displays HomeMenuItem rows, each with an icon and a caption, and reports taps through the
 * listener lambda. ListAdapter diffs submitted lists with HomeMenuItemDiffCallback.
 * onCreateViewHolder wraps home_menu_item in a DurationButtonBinding, and onBindViewHolder passes
 * the item to HomeMenuViewHolder, which calls this adapter's listener on click.
 */
package app.ui.homemenu

import com.garreno.app.R
import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.DurationButtonBinding

import com.garreno.persistence.model.HomeMenuItem

class HomeMenuAdapter(val listener: (HomeMenuItem) -> Unit) :
    ListAdapter<HomeMenuItem, RecyclerView.ViewHolder>(HomeMenuItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.home_menu_item, parent, false)
        // A missing required child view fails with its resource name
        val icon = ViewBindings.findChildViewById<View>(view, R.id.icon) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.icon))
        // These nullable casts throw ClassCastException if a view with the id exists but has
        // another type. The root must be a ConstraintLayout.
        val caption = ViewBindings.findChildViewById<View>(view, R.id.item_title) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.item_title))
        return HomeMenuViewHolder(
            this,
            DurationButtonBinding(view as ConstraintLayout, icon, caption, 5)
        )
    }

    /**
     * Only HomeMenuViewHolder is bound; any other holder type stays unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HomeMenuViewHolder -> {
                holder.bind(getItem(position))
            }
        }
    }

}
