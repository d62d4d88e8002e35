/*
 * Binds one lesson card and sends its button clicks to the owning LessonDetailFragment. bind fills
 * the title, description, subtitle, icon, rating and score. It then sets each chip bar row's
 * visibility from login state, attachments, canDownload and the adapter's shared favoriteState,
 * and installs click listeners that capture the bound item. Marking a lesson finished takes two
 * steps: showFinishProgress swaps the finish row to a spinner and posts showFinishSuccess 700 ms
 * later on the main looper. showFinishSuccess restores the row as seen, shows a snackbar and tells
 * the fragment. Every fragment call casts the listener to LessonDetailFragment and does nothing
 * when it is null.
 */
package app.lesson.detail

import com.garreno.app.R
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.navigation.CommunityNavigator
import app.ui.binding.CardLayoutBinding
import app.ui.binding.ChipBarBinding
import app.util.AppUtils
import app.lesson.detail.LessonDetailAdapter.FavoriteRequestState
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.utils.views.HtmlTextView
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.LessonDetailItem
import com.google.android.material.snackbar.Snackbar

/**
 * Keeps the adapter so bind and the click handlers can read its managers, canDownload and
 * favoriteState at the moment they run.
 */
class LessonViewHolder(
    val adapter: LessonDetailAdapter,
    private val fragment: LessonDetailListener?,
    private val binding: CardLayoutBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Turns the finish row from its spinner back to icon and label, redraws the button and badge
     * as seen, shows a short snackbar, then calls markLessonAsSeen. Everything runs inside one try,
     * so an exception at any step skips the steps after it, markLessonAsSeen included.
     */
    fun showFinishSuccess(lesson: Lesson, context: Context) {
        try {
            val secondView = binding.dataObject as ChipBarBinding
            secondView.thirdIcon.visibility = View.VISIBLE
            secondView.label.visibility = View.VISIBLE
            secondView.secondaryProgress.visibility = View.GONE

            // A seen copy is drawn because the captured lesson still has lesson_seen unset; the
            // copy leaves that object's own field as it was.
            updateFinishButton(lesson.copy(lesson_seen = true))

            (binding.badgeView as ImageView).setImageResource(
                CommunityNavigator.getLessonIconRes(lesson.copy(lesson_seen = true), false)
            )

            // The snackbar uses the success colours for text and action, and its background uses
            // the finished colour.
            val snackbar = Snackbar.make(binding.root, context.getString(R.string.lesson_marked_finished), Snackbar.LENGTH_SHORT)
            snackbar.view.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.snackbar_background_finished))
            snackbar.setActionTextColor(ContextCompat.getColor(binding.root.context, R.color.snackbar_text_success))
            snackbar.setTextColor(ContextCompat.getColor(binding.root.context, R.color.snackbar_text_success))
            // The action button is looked up by the Material library's id, and its background is
            // cleared only if it is found.
            val action = snackbar.view.findViewById<Button>(com.google.android.material.R.id.snackbar_action)
            action?.let {
                it.background = null
            }
            snackbar.show()

            (fragment as LessonDetailFragment?)?.markLessonAsSeen()
        } catch (e: Exception) {}
    }

    /**
     * Opens the lesson only when there is a lesson and no download record with status 1 or 0; with
     * no record the status is null, so the lesson still opens.
     */
    fun openLesson(item: LessonDetailItem, lesson: Lesson?) {
        val downloadItem = item.downloadItem
        val status = downloadItem?.download_status

        // Statuses 1 and 0 mean the download is still running or waiting
        if (lesson != null && status != 1) {
            if (status != 0) {
                (fragment as LessonDetailFragment?)?.openLessonInMain(lesson)
            }
        }
    }

    /**
     * Uses the adapter passed in for the state. A missing lesson or id returns before any request,
     * and the id is sent as a string. A tap while LOADING falls to the else branch and sends
     * nothing.
     */
    fun onFavoriteClick(item: LessonDetailItem, adapter: LessonDetailAdapter) {
        val lessonId = item.lesson?.id?.toInt() ?: return

        // Branches follow the declaration order of FavoriteRequestState
        when (adapter.favoriteState.ordinal) {
            1 -> {
                (fragment as LessonDetailFragment?)?.viewModel?.postFavorite(lessonId.toString())
            }

            2, 3 -> {
                (fragment as LessonDetailFragment?)?.viewModel?.postDeleteFavorite(lessonId.toString())
            }

            else -> {}
        }
    }

    /**
     * Reached through SwitchClickListener when its kind is outside 0 to 3, which is how bind wires
     * the fifth row.
     */
    fun onNotebookClick() {
        (fragment as LessonDetailFragment?)?.openNotes()
    }

    fun showMaterials(lesson: Lesson?) {
        lesson?.let {
            (fragment as LessonDetailFragment?)?.openLessonInfo(it)
        }
    }

    /**
     * Ignores a null lesson or one already seen. The context is captured now for the delayed call.
     * After 700 ms showFinishSuccess runs on the main thread with this same lesson object.
     */
    fun showFinishProgress(lesson: Lesson?) {
        lesson ?: return
        val context = binding.root.context

        if (lesson.lesson_seen == true) {
            return
        }

        val secondView = binding.dataObject as ChipBarBinding
        secondView.thirdIcon.visibility = View.GONE
        secondView.label.visibility = View.GONE
        secondView.secondaryProgress.visibility = View.VISIBLE

        // The delay keeps the spinner visible before the success state replaces it.
        Handler(Looper.getMainLooper()).postDelayed(
            { showFinishSuccess(lesson, context) }, 700
        )
    }

    fun openRating(lesson: Lesson?) {
        lesson?.let {
            (fragment as LessonDetailFragment?)?.openRating(it)
        }
    }

    /**
     * The finish row is shown only when the config enables the seen button and a lesson is given.
     * The label and icon switch between the finished and mark-finished pair.
     */
    private fun updateFinishButton(lesson: Lesson?) {
        val secondView = binding.dataObject as ChipBarBinding
        secondView.thirdRow.visibility =
            if (adapter.accessManager.hasSeenButton() && lesson != null) View.VISIBLE else View.GONE

        val seen = lesson?.lesson_seen == true

        val context = binding.root.context

        val finish = secondView.thirdRow
        finish.isClickable = !seen
        finish.isFocusable = !seen

        // A seen lesson gets a transparent background; an unseen one gets the theme's borderless
        // ripple, resolved from selectableItemBackgroundBorderless.
        if (seen) {
            finish.background = ContextCompat.getDrawable(context, R.color.transparent)
        } else {
            val typedValue = TypedValue()
            finish.context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typedValue, true)
            finish.setBackgroundResource(typedValue.resourceId)
        }

        secondView.label.text = context.getString(if (seen) R.string.lesson_finished else R.string.lesson_mark_finished)
        secondView.thirdIcon.setImageResource(if (seen) R.drawable.ic_finished else R.drawable.ic_mark_finished)
    }

    /**
     * True only when a download record exists with status 1 or 0; a null record gives false.
     */
    private fun hasDownloadState(item: LessonDetailItem): Boolean =
        item.downloadItem?.run {
            download_status == 1 || download_status == 0
        } == true

    /**
     * Returns without touching any view when the item has no lesson, so a recycled holder then
     * keeps the content of its previous item.
     */
    fun bind(item: LessonDetailItem) {
        val lesson = item.lesson ?: return

        // Binding fields are cast to their concrete widget types: the lesson name goes to
        // footerView and the type and duration subtitle to contentView.
        val title: TextView = binding.footerView as TextView
        val header: HtmlTextView = binding.headerView as HtmlTextView
        val content: TextView = binding.bodyView as TextView
        val subtitle: TextView = binding.contentView as TextView
        val icon: ImageView = binding.badgeView as ImageView
        val rating: AppCompatTextView = binding.overlayView as AppCompatTextView
        val gamificationInfo: AppCompatTextView = binding.actionView as AppCompatTextView

        title.text = lesson.name
        header.movementMethod = LinkMovementMethod.getInstance()

        // The description header and bodyView share one visibility. Text is set only when a
        // description exists, so a hidden header can still hold text from an earlier bind.
        val descriptionVisible = lesson.description.isNullOrEmpty().not()
        header.visibility = if (descriptionVisible) View.VISIBLE else View.GONE
        content.visibility = if (descriptionVisible) View.VISIBLE else View.GONE

        if (descriptionVisible) {
            header.setText(lesson.description)
        }

        val duration = AppUtils.formatLessonDuration(lesson, itemView.context)
        val lessonType = AppUtils.getLessonTypeLabel(lesson, itemView.context)
        // With a type label of Video and a duration of 5 min, the subtitle reads "Video - 5 min";
        // an empty duration leaves just the type label.
        val formattedTitle = if (duration.isNotEmpty()) {
            "$lessonType - $duration"
        } else {
            lessonType
        }
        subtitle.text = formattedTitle

        icon.setImageResource(CommunityNavigator.getLessonIconRes(lesson, false))

        // Hidden first, then shown only when the lesson has a ratingAvg and ratings are enabled;
        // the decimal point becomes a comma, so 4.5 shows as 4,5.
        rating.visibility = View.GONE
        item.lesson?.ratingAvg?.takeIf { adapter.accessManager.isShowRatingsEnabled() }?.let { avgRating ->
            rating.visibility = View.VISIBLE
            rating.text = avgRating.toString().replace(".", ",")
        }

        // The score shows only when gamification is enabled and scoreStr is non-null; otherwise
        // the view is hidden.
        val scoreStr = lesson.scoreStr
        if (adapter.accessManager.isGamificationEnabled() && scoreStr != null) {
            gamificationInfo.text = scoreStr
            gamificationInfo.visibility = View.VISIBLE
        } else {
            gamificationInfo.visibility = View.GONE
        }

        // The whole chip bar shows if the user is logged in or the lesson has attachments.
        // fourthRow depends only on attachments; firstRow, fifthRow and sixthRow depend only on
        // login.
        val isLoggedIn = adapter.sessionManager.isLoggedIn()
        val hasAttachments = item.lesson?.attachments?.isNotEmpty() == true

        val button3 = binding.dataObject as ChipBarBinding
        button3.root.visibility = if (isLoggedIn || hasAttachments) View.VISIBLE else View.GONE
        button3.fourthRow.visibility = if (hasAttachments) View.VISIBLE else View.GONE
        button3.firstRow.visibility = if (isLoggedIn) View.VISIBLE else View.GONE
        button3.sixthRow.visibility = if (isLoggedIn) View.VISIBLE else View.GONE
        button3.fifthRow.visibility = if (isLoggedIn) View.VISIBLE else View.GONE
        button3.secondRow.visibility =
            if (adapter.canDownload(item)) View.VISIBLE else View.GONE

        updateFinishButton(item.lesson)

        // Login-only state: the rating and notes icons switch between empty and filled depending
        // on whether a rating or an annotation exists.
        if (isLoggedIn) {
            item.lesson?.let { currentLesson ->
                if (currentLesson.rating == null) {
                    button3.fifthIcon.setImageResource(R.drawable.ic_rating_empty)
                } else {
                    button3.fifthIcon.setImageResource(R.drawable.ic_rating_done)
                }
            }
            // Exactly one favourite indicator shows: the spinner for LOADING, the plain icon for
            // NORMAL, or the animation for either favourite state.
            button3.sixthProgress.visibility =
                if (adapter.favoriteState == FavoriteRequestState.LOADING) View.VISIBLE else View.GONE
            button3.firstIcon.visibility =
                if (adapter.favoriteState == FavoriteRequestState.NORMAL) View.VISIBLE else View.GONE

            val animationView = button3.animationView
            if (adapter.favoriteState == FavoriteRequestState.FAVORITE || adapter.favoriteState == FavoriteRequestState.INITIAL_FAVORITE) {
                animationView.visibility = View.VISIBLE
                // INITIAL_FAVORITE jumps to the last frame with no playback. FAVORITE restarts
                // from 0 and plays, after a FavoriteAnimatorListener holding the adapter is added.
                if (adapter.favoriteState == FavoriteRequestState.INITIAL_FAVORITE) {
                    animationView.progress = 1.0f
                } else {
                    animationView.progress = 0.0f
                    animationView.addAnimatorListener(FavoriteAnimatorListener(adapter))
                    animationView.playAnimation()
                }
            } else {
                animationView.visibility = View.GONE
            }

            item.lesson?.let { currentLesson ->
                if (currentLesson.annotation == null) {
                    button3.fourthIcon.setImageResource(R.drawable.ic_notes_empty)
                } else {
                    button3.fourthIcon.setImageResource(R.drawable.ic_notes_filled)
                }
            }

            button3.secondRow.visibility =
                if (adapter.canDownload(item)) View.VISIBLE else View.GONE
            // The spinner and the download icon are mutually exclusive: status 1 or 0 shows the
            // spinner, and anything else shows the icon.
            button3.primaryProgress.visibility =
                if (hasDownloadState(item)) View.VISIBLE else View.GONE
            button3.secondIcon.visibility =
                if (!hasDownloadState(item)) View.VISIBLE else View.GONE
        }

        // The listeners capture this item and lesson, so each bind replaces them. The fifth row
        // uses SwitchClickListener with kind 4, which reaches its else branch and opens the
        // notebook.
        val lesson2 = item.lesson
        button3.secondRow.setOnClickListener { openLesson(item, lesson2) }
        button3.fifthRow.setOnClickListener(SwitchClickListener(this, 4))
        button3.thirdRow.setOnClickListener { showFinishProgress(lesson2) }
        button3.firstRow.setOnClickListener { onFavoriteClick(item, adapter) }
        button3.fourthRow.setOnClickListener { showMaterials(lesson2) }
        button3.sixthRow.setOnClickListener { openRating(lesson2) }
    }
}
