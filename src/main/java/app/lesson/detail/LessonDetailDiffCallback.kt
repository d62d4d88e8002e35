/*
 * Tells DiffUtil how to match LessonDetailItem entries in a list: an item's identity comes from
 * its lesson id, while content equality is judged from its download status and a few lesson
 * fields.
 */
package app.lesson.detail

import androidx.recyclerview.widget.DiffUtil
import com.garreno.persistence.model.LessonDetailItem

class LessonDetailDiffCallback : DiffUtil.ItemCallback<LessonDetailItem>() {
    override fun areItemsTheSame(oldItem: LessonDetailItem, newItem: LessonDetailItem): Boolean {
        // Items with a null lesson both yield a null id, so they count as the same item.
        return oldItem.lesson?.id == newItem.lesson?.id
    }

    /**
     * Only these five fields are compared, so changes to other fields don't trigger a rebind.
     */
    override fun areContentsTheSame(oldItem: LessonDetailItem, newItem: LessonDetailItem): Boolean {
        return oldItem.downloadItem?.download_status == newItem.downloadItem?.download_status
                && oldItem.lesson?.lesson_seen == newItem.lesson?.lesson_seen
                && oldItem.lesson?.rating == newItem.lesson?.rating
                && oldItem.lesson?.annotation == newItem.lesson?.annotation
                && oldItem.lesson?.description == newItem.lesson?.description
    }
}
