package lessons.adapters

import androidx.recyclerview.widget.DiffUtil
import com.garreno.persistence.model.Lesson

/**
 * DiffUtil callback for [Lesson] items, enabling efficient list updates.
 *
 * Used by [FavoritesAdapter] to determine minimal changes between old and new lists.
 */
class LessonDiffCallback : DiffUtil.ItemCallback<Lesson>() {

    override fun areContentsTheSame(oldItem: Lesson, newItem: Lesson): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Lesson, newItem: Lesson): Boolean {
        // Rows match by id alone, so a lesson whose other fields change keeps its row and is only
        // rebound.
        return oldItem.id == newItem.id
    }
}
