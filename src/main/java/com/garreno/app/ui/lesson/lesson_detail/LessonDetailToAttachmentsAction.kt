/*
 * Describes navigation from lesson detail to the attachments screen, packing a required lesson and
 * an optional download item into the destination's arguments.
 */
package com.garreno.app.ui.lesson.lesson_detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson
import java.io.Serializable

class LessonDetailToAttachmentsAction(private val lesson: Lesson, private val downloadItem: DownloadItem?) : NavDirections {
    override val actionId: Int = R.id.action_LessonDetailFragment_to_AttachmentsFragment

    override val arguments: Bundle
        get() {
            // A new Bundle is built on every read, and each value goes in as Parcelable when its
            // type allows it, or else as Serializable.
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Lesson::class.java)) {
                result.putParcelable("lesson", this.lesson as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Lesson::class.java)) {
                result.putSerializable("lesson", this.lesson as Serializable)
            } else {
                // The lesson is required, so a Lesson type that supports neither interface makes
                // reading the arguments throw.
                throw UnsupportedOperationException("${Lesson::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            // downloadItem may be null, and it is silently left out when its type supports neither
            // interface.
            if (Parcelable::class.java.isAssignableFrom(DownloadItem::class.java)) {
                result.putParcelable("downloadItem", this.downloadItem as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(DownloadItem::class.java)) {
                result.putSerializable("downloadItem", this.downloadItem as Serializable?)
            }
            return result
        }

    /**
     * Two actions are equal when both lesson and downloadItem are equal, which matches the fields
     * used in hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LessonDetailToAttachmentsAction) return false

        if (lesson != other.lesson) return false
        if (downloadItem != other.downloadItem) return false

        return true
    }

    override fun hashCode(): Int {
        var result = lesson.hashCode()
        // Kotlin's hashCode on a nullable receiver gives 0 for null, so a missing downloadItem
        // hashes safely.
        result = 31 * result + (downloadItem.hashCode())
        return result
    }

    override fun toString(): String {
        return "ActionLessonDetailFragmentToAttachmentsFragment(lesson=${lesson.toString()}, downloadItem=${downloadItem.toString()})"
    }
}
