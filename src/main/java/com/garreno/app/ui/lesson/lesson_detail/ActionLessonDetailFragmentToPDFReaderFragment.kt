/*
 * Builds the argument Bundle for the navigation action from the lesson detail screen to the PDF
 * reader, under the keys lesson, title, fileURL, downloadItem, isAttachment and attachment. For
 * each model object, it checks at run time whether the class implements Parcelable, then
 * Serializable, and stores the object the first way that fits. A null value is still stored under
 * its key. The hash and text forms are written out by hand over the same six fields.
 */
package com.garreno.app.ui.lesson.lesson_detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Attachment
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson
import java.io.Serializable

data class ActionLessonDetailFragmentToPDFReaderFragment(
        private val attachment: Attachment?,
        private val downloadItem: DownloadItem?,
        private val lesson: Lesson?,
        private val title: String?,
        private val fileURL: String?,
        private val isAttachment: Boolean
) : NavDirections {
    override val actionId: Int get() {
        return R.id.action_lessonDetailFragment_to_PDFReaderFragment
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
        val result = Bundle()
        // The check is on the class, not on the value, so every instance takes the same branch. If
        // Lesson is neither Parcelable nor Serializable, no lesson key is written and nothing is
        // thrown.
        if (Parcelable::class.java.isAssignableFrom(Lesson::class.java)) {
            result.putParcelable("lesson", this.lesson as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Lesson::class.java)) {
            result.putSerializable("lesson", this.lesson as Serializable?)
        }
        result.putString("title", this.title)
        result.putString("fileURL", this.fileURL)
        if (Parcelable::class.java.isAssignableFrom(DownloadItem::class.java)) {
            result.putParcelable("downloadItem", this.downloadItem as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DownloadItem::class.java)) {
            result.putSerializable("downloadItem", this.downloadItem as Serializable?)
        } else {
            // Unlike lesson and attachment, a DownloadItem class that fits neither kind makes
            // every read of arguments fail, even when downloadItem is null.
            throw UnsupportedOperationException(DownloadItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("isAttachment", this.isAttachment)
        if (Parcelable::class.java.isAssignableFrom(Attachment::class.java)) {
            result.putParcelable("attachment", this.attachment as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Attachment::class.java)) {
            result.putSerializable("attachment", this.attachment as Serializable?)
        }
        return result
    }

    // Hash and text follow the argument order, not the constructor order.
    override fun hashCode(): Int {
        // Null fields add 0 and isAttachment adds 1 or 0. With every object field null and
        // isAttachment true, the running result goes 0, 0, 0, 0, 1 and ends at 1 * 31 + 0 = 31.
        var result = downloadItem?.hashCode() ?: 0
        result = result * 31 + (lesson?.hashCode() ?: 0)
        result = result * 31 + (title?.hashCode() ?: 0)
        result = result * 31 + (fileURL?.hashCode() ?: 0)
        result = result * 31 + (if (isAttachment) 1 else 0)
        result = result * 31 + (attachment?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionLessonDetailFragmentToPDFReaderFragment(downloadItem=$downloadItem, lesson=$lesson, title=$title" +
                ", fileURL=$fileURL, isAttachment=$isAttachment, attachment=$attachment)"
    }
}
