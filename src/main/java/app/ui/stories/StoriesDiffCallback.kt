/*
 * Treats stories with equal ids as one item. They count as unchanged only when they are equal and
 * their viewed flags also match.
 */
package app.ui.stories

import androidx.recyclerview.widget.DiffUtil
import com.garreno.app.ui.stories.model.Stories

class StoriesDiffCallback : DiffUtil.ItemCallback<Stories>() {
    override fun areContentsTheSame(oldItem: Stories, newStories: Stories) = oldItem == newStories &&
            oldItem.viewed == newStories.viewed

    override fun areItemsTheSame(oldItem: Stories, newStories: Stories) = oldItem.id == newStories.id
}
