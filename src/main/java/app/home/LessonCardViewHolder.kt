package app.home

import com.garreno.app.R
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.navigation.state.ClickAdapter
import app.ui.binding.LessonCardBinding
import app.util.AppUtils
import kotlin.math.roundToInt
import app.navigation.CommunityNavigator
import com.garreno.persistence.model.Lesson

/**
 * ViewHolder for a lesson card.
 */
class LessonCardViewHolder(
    private val adapter: LessonAdapter,
    private val listener: LessonClickListener?,
    private val binding: LessonCardBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Binds a [Lesson] data object to this ViewHolder and updates UI elements.
     *
     * @param lesson The lesson data to display.
     */
    fun bind(lesson: Lesson) {
        // Set click listener to handle lesson selection
        binding.root.setOnClickListener(ClickAdapter(11, this, lesson))

        // Calculate card width from the adapter's span width and a float resource
        val cardWidth = adapter.spanWidth /
                ResourcesCompat.getFloat(itemView.context.resources, R.dimen.lesson_card_columns)

        // The width is spanWidth divided by a float resource: 900 with 2.5 gives 360.0. That
        // value, after G5.a_2.b, is capped at dpToPx(280).
        val layoutParams = binding.card.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.matchConstraintMaxHeight = 0
        layoutParams.height = AppUtils.dpToPx(0)
        layoutParams.width = minOf(cardWidth.roundToInt(), AppUtils.dpToPx(280))
        // Reassigning layoutParams requests a new layout; editing the fields alone would not apply
        // them.
        binding.card.layoutParams = layoutParams

        // post runs this after bind returns, from the view's message queue.
        binding.card.post { AppUtils.loadImageUrl(binding.gradient, lesson.thumb.toString(), failImage = R.drawable.placeholder_product) }

        // Set title text
        val title = lesson.name
        binding.title.text = title

        // Format type label and duration
        val typeLabel = AppUtils.getLessonTypeLabel(lesson, itemView.context)
        val duration = AppUtils.formatLessonDuration(lesson, itemView.context)
        val subtitle = if (typeLabel.length > 0) "$duration - $typeLabel" else duration

        binding.subtitle.text = subtitle

        // Set text colors depending on waiting state
        binding.title.setTextColor(
            ContextCompat.getColor(
                binding.root.context,
                if (lesson.isWaiting) R.color.lesson_waiting_text else R.color.md_theme_light_onSurface
            )
        )

        binding.subtitle.setTextColor(
            ContextCompat.getColor(
                binding.root.context,
                if (lesson.isWaiting) R.color.lesson_waiting_text else R.color.lesson_secondary_text
            )
        )

        // Update seen progress
        val seenPercent = lesson.percent_seen
        // A null percent_seen counts as 0, which hides the bar.
        val progress = seenPercent ?: 0
        binding.progressSeen.visibility = if (progress > 0) View.VISIBLE else View.GONE
        binding.progressSeen.setProgress(progress)

        // Show status icon if relevant
        val showStatus = CommunityNavigator.isStatusVisible(lesson)
        binding.statusIcon.visibility = if (showStatus) View.VISIBLE else View.GONE
        // Only an action type of "WAITING" picks the first icon. A null action or any other type
        // picks the second, even while the icon is hidden.
        val action = lesson.action
        binding.statusIcon.setImageResource(
            if (action?.type == "WAITING") R.drawable.ic_card_waiting else R.drawable.ic_card_locked
        )

        // Show check icon if lesson is already seen
        binding.checkIcon.visibility = if (lesson.lesson_seen == true) View.VISIBLE else View.GONE
    }

    companion object {
        const val INITIAL_VALUE = 0

        /**
         * Triggered when a lesson card is clicked.
         */
        @JvmStatic
        fun onLessonClick(holder: LessonCardViewHolder, item: Lesson) {
            val listener = holder.listener
            // With no listener, clicks do nothing.
            if (listener != null) {
                val pos = holder.bindingAdapterPosition
                listener.onLessonClick(item)
            }
        }
    }
}
