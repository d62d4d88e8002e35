package lessons.adapters

import com.garreno.app.R
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FavoriteLessonBinding
import app.util.AppUtils
import app.navigation.CommunityNavigator
import com.garreno.app.ui.main.favorites.FavoritesFragment
import com.garreno.persistence.model.Lesson

/**
 * ViewHolder for a saved/favorite lesson item.
 *
 * Displays lesson info with a remove button.
 * Click events are forwarded through [openLesson] and [removeFavorite].
 */
class FavoriteLessonViewHolder(
    private val listener: FavoritesCallback?,
    private val binding: FavoriteLessonBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Binds a Lesson data object to this ViewHolder and attaches listeners.
     *
     * @param loadingId ID of currently loading lesson, if any.
     * @param lesson The lesson data to display.
     */
    fun bind(loadingId: String?, lesson: Lesson) {
        // The first row gets no divider above it. A position of -1, for a holder no longer bound,
        // also hides it.
        binding.divider.setVisibility(if (bindingAdapterPosition > 0) View.VISIBLE else View.GONE)

        binding.title.text = lesson.name

        // Load thumbnail image or hide container if no thumbnail
        val thumb: String? = lesson.thumb
        // A null or empty thumb hides the whole container, so a recycled row's old image never
        // shows.
        if (thumb == null || thumb.isEmpty()) {
            binding.thumbContainer.setVisibility(View.GONE)
        } else {
            binding.thumbContainer.setVisibility(View.VISIBLE)
            AppUtils.loadImageUrl(binding.lessonImg, "" + thumb, failImage = R.drawable.placeholder_lesson_thumb)
        }

        // Type icon resource
        val iconRes = CommunityNavigator.getLessonIcon(lesson, false)
        binding.typeIcon.setImageResource(iconRes)

        // Format label and duration text for subtitle
        val label = AppUtils.getLessonTypeLabel(lesson, itemView.context)
        val duration = AppUtils.formatLessonDuration(lesson, itemView.context)
        val subtitle = if (label.length > 0) "$duration - $label" else duration
        binding.subtitle.text = subtitle

        // Display seen progress if available
        val seenPercentage = lesson.percent_seen
        // A null percent_seen counts as 0, which hides the progress bar.
        val seen = if (seenPercentage != null) seenPercentage else 0
        binding.progressSeen.setVisibility(if (seen > 0) View.VISIBLE else View.GONE)
        binding.progressSeen.setProgress(seen)

        // Attach click listeners
        binding.root.setOnClickListener(FavoriteClickListener(this, lesson))
        binding.removeBtn.setOnClickListener(FavoriteClickListener(lesson, this))

        // Show loading indicator if this lesson is currently being processed
        val isLoading = ("" + lesson.id) == loadingId
        binding.loading.setVisibility(if (isLoading) View.VISIBLE else View.GONE)
        binding.removeBtn.setVisibility(if (isLoading) View.GONE else View.VISIBLE)
    }

    companion object {
        /**
         * Removes a lesson from favorites by ID; does nothing if the lesson has no ID.
         */
        @JvmStatic
        fun removeFavorite(holder: FavoriteLessonViewHolder, lesson: Lesson) {
            val lessonId = lesson.id
            if (lessonId != null) {
                val id = lessonId.toInt()
                // The listener must be a FavoritesFragment; any other FavoritesCallback makes this
                // cast throw ClassCastException. A lesson without an id is ignored.
                if (holder.listener != null) {
                    (holder.listener as FavoritesFragment).removeFavorite(id)
                }
            }
        }

        /**
         * Opens the lesson viewer for this favorite lesson.
         */
        @JvmStatic
        fun openLesson(holder: FavoriteLessonViewHolder, lesson: Lesson) {
            // Same precondition as removeFavorite: a listener that is not a FavoritesFragment
            // throws here.
            if (holder.listener != null) {
                (holder.listener as FavoritesFragment).openLesson(lesson)
            }
        }
    }
}
