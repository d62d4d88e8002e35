package app.home

import androidx.recyclerview.widget.DiffUtil
import com.garreno.persistence.model.Lesson

/**
 * DiffUtil callback for [Lesson] items, enabling efficient list updates.
 *
 * Used by [LessonAdapter] to determine minimal changes between old and new lists.
 */
class HomeLessonDiffCallback : DiffUtil.ItemCallback<Lesson>() {

    override fun areContentsTheSame(oldItem: Lesson, newItem: Lesson): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Lesson, newItem: Lesson): Boolean {
        // Rows match by id alone; full equality in areContentsTheSame decides whether a rebind is
        // needed.
        return oldItem.id == newItem.id
    }
}
