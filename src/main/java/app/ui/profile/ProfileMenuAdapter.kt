/*
 * Lists ProfileMenuItem entries, building each row by hand from the profile_menu_item layout. Its
 * icon, title and container children are looked up in turn and packed into an ItemRowBinding for a
 * ProfileMenuViewHolder. Items are matched by name, and row ids come from each item's ordinal.
 */
package app.ui.profile

import com.garreno.app.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.ItemRowBinding
import com.garreno.app.ui.main.profile.model.ProfileMenuItem

class ProfileMenuAdapter(private val callback: ProfileMenuCallback?) :
    ListAdapter<ProfileMenuItem, RecyclerView.ViewHolder>(ProfileMenuDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The row is inflated with attachToParent false, because RecyclerView attaches it itself.
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.profile_menu_item, parent, false)
        // Id of the child view that is looked up next; reported if it is missing
        var missingId = R.id.icon
        val icon = ViewBindings.findChildViewById<View>(view, R.id.icon) as AppCompatImageView?
        if (icon != null) {
            // Each step advances missingId before the next lookup, so a failed lookup leaves it
            // naming exactly that child; for example, a missing title leaves R.id.item_title.
            missingId = R.id.item_title
            val title = ViewBindings.findChildViewById<View>(view, R.id.item_title) as AppCompatTextView?
            if (title != null) {
                missingId = R.id.profile_menu_container
                val container = ViewBindings.findChildViewById<View>(view, R.id.profile_menu_container) as FrameLayout?
                if (container != null) {
                    // The cast assumes the layout's root is a ConstraintLayout; the icon becomes
                    // the first view and the title the second.
                    val binding = ItemRowBinding(view as ConstraintLayout, icon, title, container, 7)
                    return ProfileMenuViewHolder(callback, binding)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProfileMenuViewHolder) {
            holder.bind(getItem(position))
        }
    }

    /**
     * The item's ordinal becomes its row id, so ordinal 3 gives id 3L; RecyclerView reads these
     * ids when stable ids are enabled.
     */
    override fun getItemId(position: Int): Long = getItem(position).ordinal.toLong()
}
