/*
 * Renders one lesson row and wires its taps. bind sets each view's visibility from the lesson, the
 * adapter's access settings and the download_status of the optional DownloadItem, and it reads the
 * row position to pick a background and a divider. A row tap goes to the fragment's
 * openLessonAction, the download icon goes through startLessonDownload, and the avatar passes the
 * item to onDownloadClicked. startLessonDownload switches the row to its busy look only when the
 * listener reports that a download has started.
 */
package app.productdetail

import com.garreno.app.R
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.navigation.CommunityNavigator
import app.ui.binding.ProfileCardBinding
import app.util.getLessonTypeLabel
import app.util.formatLessonDuration
import app.util.loadImageUrl
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson

class LessonViewHolder(val adapter: LessonAdapter, private val binding: ProfileCardBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(lesson: Lesson?, item: DownloadItem?) {
        // A null lesson leaves the recycled views as they were last bound.
        if (lesson == null) return
        binding.root.tag = bindingAdapterPosition
        // Every row but the last gets the middle background, so with 4 lessons positions 0 to 2
        // get middle and position 3 gets last.
        binding.root.setBackgroundResource(if (bindingAdapterPosition < (adapter.lessons?.size ?: 0) - 1) R.drawable.bg_lesson_row_middle else R.drawable.bg_lesson_row_last)
        binding.divider.visibility = if (bindingAdapterPosition > 0) View.VISIBLE else View.GONE

        binding.titleText.text = lesson.name
        val thumb = lesson.thumb
        // A thumb that is null or empty hides the whole image card.
        if (thumb.isNullOrEmpty()) {
            binding.card.visibility = View.GONE
        } else {
            binding.card.visibility = View.VISIBLE
            binding.image.loadImageUrl(lesson.thumb.toString(), failImage = R.drawable.placeholder_lesson_thumb)
        }
        val context = binding.root.context
        binding.titleText.setTextColor(ContextCompat.getColor(context, if (lesson.isWaiting) R.color.lesson_waiting_text else R.color.md_theme_light_onSurface))

        binding.trailingIcon.visibility = if (CommunityNavigator.isStatusVisible(lesson)) View.VISIBLE else View.GONE
        binding.trailingIcon.setImageResource(if (lesson.action?.type == "WAITING") R.drawable.ic_status_waiting else R.drawable.ic_status_locked)

        binding.frame.visibility = if (lesson.hasDownload()) View.VISIBLE else View.GONE
        // The download icon shows when the downloads limit is above 0, the lesson is not a quiz
        // and there is no item or its status is -1. It stays invisible but keeps its space for
        // status 0 or 1, and it is removed for any other status, such as 3.
        binding.icon.visibility = if (adapter.accessManager.getDownloadsLimit() > 0 && !lesson.isQuiz()) {
            if (item == null || item.download_status == -1) {
                View.VISIBLE
            } else if (item.download_status == 1 || item.download_status == 0) {
                View.INVISIBLE
            } else {
                View.GONE
            }
        } else {
            View.GONE
        }
        // Statuses 0 and 1 show the spinner in the space the icon left, and status 3 shows the
        // avatar instead, which opens the existing item.
        binding.progress.visibility = if (item?.download_status == 1 || item?.download_status == 0) View.VISIBLE else View.GONE
        binding.avatar.visibility = if (item?.download_status == 3) View.VISIBLE else View.GONE

        binding.badgeIcon.setImageResource(CommunityNavigator.getLessonIconRes(lesson, lesson.action?.type == "WAITING"))

        val secondaryInfo = lesson.formatLessonDuration(itemView.context)
        var info = lesson.getLessonTypeLabel(itemView.context)
        // With a duration the subtitle reads as the type label, then " - ", then the duration;
        // without one it is only the label.
        if (secondaryInfo.isNotEmpty()) {
            info = "$info - $secondaryInfo"
        }

        val ratingAvg = lesson.ratingAvg
        val ratingView = binding.actionLabel
        if (ratingAvg != null && adapter.accessManager.isShowRatingsEnabled()) {
            ratingView.visibility = View.VISIBLE
            // The decimal point becomes a comma, so 4.5 shows as 4,5.
            ratingView.text = ratingAvg.toString().replace(".", ",")
            ratingView.setCompoundDrawablesWithIntrinsicBounds(if (lesson.isWaiting) R.drawable.ic_star_rating_waiting else R.drawable.ic_star_rating, 0, 0, 0)
            ratingView.setTextColor(ContextCompat.getColor(binding.root.context, if (lesson.isWaiting) R.color.lesson_waiting_text else R.color.lesson_secondary_text))
        } else {
            ratingView.visibility = View.GONE
        }

        binding.subtitleText.text = info
        binding.subtitleText.setTextColor(ContextCompat.getColor(binding.root.context, if (!lesson.isWaiting) R.color.lesson_secondary_text else R.color.lesson_waiting_text))

        // A null percent_seen counts as 0, which hides the bar.
        val percentSeen = lesson.percent_seen ?: 0
        binding.loadingBar.visibility = if (percentSeen > 0) View.VISIBLE else View.GONE
        binding.loadingBar.progress = percentSeen

        binding.root.setOnClickListener { (adapter.callback as ProductDetailFragment?)?.openLessonAction(lesson) }
        binding.icon.setOnClickListener { startLessonDownload(this, adapter, lesson) }
        // The item is captured when the row is bound, so on a row bound without an item the avatar
        // tap does nothing.
        binding.avatar.setOnClickListener { item?.let { adapter.callback?.onDownloadClicked(it) } }
        // This marks the selected lesson; setSelectedLessonId triggers the rebind that moves the
        // mark.
        binding.frameAlt.isVisible = lesson.id == adapter.getSelectedLessonId()
    }

    companion object {
        fun startLessonDownload(holder: LessonViewHolder, adapter: LessonAdapter, lesson: Lesson) {
            val binding = holder.binding

            // A visible spinner means this row is already downloading, so repeated taps do
            // nothing.
            if (binding.progress.visibility == View.VISIBLE) return

            // The result is false when the callback is null, and a null product returns from the
            // whole function without changing the row.
            val isStarted = adapter.callback?.let {
                val module = adapter.module
                val product = adapter.product ?: return
                it.onLessonClicked(lesson, product, module)
            } ?: false

            // The views are switched here directly, so the row looks busy before any rebind brings
            // a new status.
            if (isStarted) {
                binding.progress.visibility = View.VISIBLE
                binding.icon.visibility = View.GONE
                binding.frame.visibility = View.VISIBLE
            }
        }
    }
}
