/*
 * Lets ListAdapter diff Highlight lists. Equal ids mark the same item, and full equality decides
 * whether its row must rebind.
 */
package app.ui.carousel

import androidx.recyclerview.widget.DiffUtil

import com.garreno.persistence.model.Highlight

class HighlightDiffCallback : DiffUtil.ItemCallback<Highlight>() {

    override fun areItemsTheSame(oldItem: Highlight, newItem: Highlight): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Highlight, newItem: Highlight): Boolean {
        return oldItem == newItem
    }
}
