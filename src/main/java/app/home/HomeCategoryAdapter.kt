package app.home

import com.garreno.app.R
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TwoTextBinding
import com.garreno.persistence.model.HomeCategory

/**
 * RecyclerView adapter for displaying [HomeCategory] items.
 *
 * Uses [CategoryHeaderViewHolder] to render each category.
 */
class HomeCategoryAdapter : ListAdapter<HomeCategory, RecyclerView.ViewHolder>(HomeCategoryDiffCallback()) {

    /**
     * Returns the ID of the first category in the list.
     *
     * @return First category ID, or -1 if the list is empty or the ID is missing.
     */
    fun getFirstId(): Int {
        return if (itemCount != 0) {
            // A first item without an id also gives -1, so callers can't tell it from an empty
            // list.
            currentList[0].id ?: -1
        } else {
            -1
        }
    }

    /**
     * Returns a stable ID for each item based on its category ID.
     */
    override fun getItemId(position: Int): Long {
        // Adds 1000 to the id: id 7 gives 1007. A null id gives 1000, the same as id 0.
        return ((currentList[position].id ?: 0) + 1000).toLong()
    }

    /**
     * Returns the view type for a specific position.
     */
    override fun getItemViewType(position: Int): Int {
        // Every position uses one view type, so all holders are interchangeable.
        return R.layout.home_category_header
    }

    /**
     * Creates and inflates a new [CategoryHeaderViewHolder].
     *
     * @param parent Parent view group.
     * @param viewType View type identifier.
     * @return New [CategoryHeaderViewHolder] instance.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.home_category_header, parent, false)
        // A layout missing either text view fails at creation, naming the resource, rather than
        // during bind.
        val subtitle = ViewBindings.findChildViewById<View>(rootView, R.id.subtitle) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.subtitle))
        val title = ViewBindings.findChildViewById<View>(rootView, R.id.title) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.title))
        val binding = TwoTextBinding(rootView as ConstraintLayout, subtitle, title, 1)
        return CategoryHeaderViewHolder(binding)
    }

    /**
     * Binds data to the ViewHolder at a specific position.
     *
     * @param holder Existing ViewHolder instance.
     * @param position Position of the item in the list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of any other type is left unbound without error.
        if (holder is CategoryHeaderViewHolder) {
            holder.bind(getItem(position))
        }
    }
}
