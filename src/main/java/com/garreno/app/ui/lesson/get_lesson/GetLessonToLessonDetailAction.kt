/*
 * Navigation directions from the lesson-loading screen to the lesson detail screen. They carry the
 * lesson, a comment id and an optional download item in a Bundle that is built anew each time
 * arguments is read.
 */
package com.garreno.app.ui.lesson.get_lesson

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson
import java.io.Serializable

data class GetLessonToLessonDetailAction(val lesson: Lesson, val commentId: Int, val downloadItem: DownloadItem?) : NavDirections {
    override val actionId: Int get() = R.id.action_GetLessonFragment_to_LessonDetailFragment

    override val arguments: Bundle get() = Bundle().apply {
        // The Lesson goes under "lesson" as Parcelable if its class implements that, otherwise as
        // Serializable; a class with neither makes reading arguments throw
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(Lesson::class.java)) {
            putParcelable("lesson", lesson as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Lesson::class.java)) {
            putSerializable("lesson", lesson as Serializable)
        } else {
            throw UnsupportedOperationException(
                Lesson::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        putInt("comment_id", commentId)
        // The nullable download item uses the same choice under "downloadItem"; if its class is
        // neither Parcelable nor Serializable, the key is simply left out.
        if (Parcelable::class.java.isAssignableFrom(DownloadItem::class.java)) {
            putParcelable("downloadItem", downloadItem as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DownloadItem::class.java)) {
            putSerializable("downloadItem", downloadItem as Serializable?)
        }
    }

    override fun toString(): String =
        "ActionGetLessonFragmentToLessonDetailFragment(lesson=$lesson, commentId=$commentId, downloadItem=$downloadItem)"
}
