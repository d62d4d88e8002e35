/*
 * Carries the note to show and where it was opened from, and rebuilds itself from a navigation
 * bundle under the keys "note", "fromLessonDetail" and "lesson_id".
 */
package app.ui.notebook

import android.os.Bundle
import androidx.navigation.NavArgs
import com.garreno.persistence.model.Note

/** Arguments of ReadNotebookFragment, as the notebook and lesson screens put them. */
data class ReadNotebookFragmentArgs(val note: Note, val fromLessonDetail: Boolean = false, val lessonId: Int = -1) : NavArgs {
    companion object {
        /**
         * A missing "fromLessonDetail" reads as false and a missing "lesson_id" as -1, as in the
         * defaults; a missing "note" fails the non-null cast.
         */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle) = ReadNotebookFragmentArgs(
            bundle.get("note") as Note, bundle.getBoolean("fromLessonDetail"), bundle.getInt("lesson_id", -1)
        )
    }
}
