/*
 * Holds the lesson detail screen's navigation arguments and rebuilds them from a Bundle.
 * fromBundle requires a non-null lesson under "lesson" and reads an optional "comment_id" and an
 * optional "downloadItem". It throws when the lesson is missing or null, or when a model class is
 * neither Parcelable nor Serializable.
 */
package app.lesson.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson
import java.io.Serializable

data class LessonDetailFragmentArgs(
    val lesson: Lesson,
    val commentId: Int = -1,
    val downloadItem: DownloadItem?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LessonDetailFragmentArgs {
            // Set before any read so the bundle can unparcel Lesson and DownloadItem with this
            // class's own class loader.
            bundle.classLoader = LessonDetailFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("lesson")) {
                throw IllegalArgumentException("Required argument \"lesson\" is missing and does not have an android:defaultValue")
            }
            // Lesson can only come out of the bundle if it is Parcelable or Serializable;
            // otherwise an UnsupportedOperationException is thrown.
            if (!Parcelable::class.java.isAssignableFrom(Lesson::class.java) &&
                !Serializable::class.java.isAssignableFrom(Lesson::class.java)
            ) {
                throw UnsupportedOperationException(Lesson::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                val lesson = bundle.get("lesson") as Lesson?
                if (lesson == null) {
                    throw IllegalArgumentException("Argument \"lesson\" is marked as non-null but was passed a null value.")
                }
                // Stays -1 when the bundle has no "comment_id" key, which matches the constructor
                // default.
                var commentId: Int = -1
                if (bundle.containsKey("comment_id")) {
                    commentId = bundle.getInt("comment_id")
                }
                // A missing key leaves this null, and a key that holds null also gives null.
                var downloadItem: DownloadItem? = null
                if (bundle.containsKey("downloadItem")) {
                    if (!Parcelable::class.java.isAssignableFrom(DownloadItem::class.java) &&
                        !Serializable::class.java.isAssignableFrom(DownloadItem::class.java)
                    ) {
                        throw UnsupportedOperationException(DownloadItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")

                    } else {
                        downloadItem = bundle["downloadItem"] as DownloadItem?
                    }
                }

                return LessonDetailFragmentArgs(lesson, commentId, downloadItem)
            }
        }
    }
}
