package lessons.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FavoriteLessonBinding
import com.garreno.app.ui.main.favorites.FavoritesFragment
import com.garreno.persistence.model.Lesson

/**
 * RecyclerView adapter for displaying favorite/saved lessons.
 *
 * Uses [FavoriteLessonViewHolder] to display each lesson with remove functionality.
 */
class FavoritesAdapter(private val listener: FavoritesCallback?) :
    ListAdapter<Lesson, RecyclerView.ViewHolder>(LessonDiffCallback()) {

    /**
     * Passed to every bind; the row whose id matches shows a loading indicator instead of its
     * remove button.
     */
    private var loadingId: String? = null

    /**
     * Removes a lesson from the adapter by ID.
     *
     * @param lessonId ID of the lesson to remove.
     */
    fun removeLessonById(lessonId: Int) {
        // Make a modifiable copy of the current list
        val target = currentList.toMutableList()
        // submitList ignores a list that is the same instance as the current one, so the removal
        // is made on a fresh copy.
        val newList = ArrayList(target).toMutableList()
        // Find index of the lesson to remove

        var indexToRemove = -1
        var index = 0
        val iterator = newList.iterator()
        // Only the first lesson with a matching id is removed; lessons with a null id never match.
        while (iterator.hasNext()) {
            val id = iterator.next().id
            if (id != null && id == lessonId) {
                indexToRemove = index
                break
            }
            index++
        }

        // An id not in the list leaves both the list and the empty view unchanged.
        if (indexToRemove != -1) {
            newList.removeAt(indexToRemove)
            // Submit the updated list
            submitList(newList)

            // Toggle empty state visibility based on new list size
            if (listener != null) {
                // The empty view follows newList at once, while the diff is applied
                // asynchronously.
                val isEmpty = newList.isEmpty()
                // Same precondition: the listener must be a FavoritesFragment, or this cast
                // throws.
                val emptyView = (listener as FavoritesFragment).binding.emptyLayout.root
                emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Creates a new ViewHolder for favorite lesson items.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = FavoriteLessonBinding.inflate(inflater, parent)
        return FavoriteLessonViewHolder(listener, binding)
    }

    /**
     * Binds data to the ViewHolder at the specified position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FavoriteLessonViewHolder) {
            val lesson = getItem(position)
            holder.bind(loadingId, lesson)
        }
    }
}
