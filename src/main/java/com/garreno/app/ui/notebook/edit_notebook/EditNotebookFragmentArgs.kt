/*
 * Carries the notebook editor's arguments and rebuilds them from a navigation Bundle.
 */
package com.garreno.app.ui.notebook.edit_notebook

import android.os.Bundle
import androidx.navigation.NavArgs
import com.garreno.persistence.model.Note

/** Arguments of EditNotebookFragment; canEdit is true unless a caller puts false. */
data class EditNotebookFragmentArgs(
    val note: Note? = null,
    val fromLessonDetail: Boolean = false,
    val lessonId: Int = -1,
    val canEdit: Boolean = true,
) : NavArgs {
    /**
     * When a key is missing, fromBundle falls back to the constructor's defaults: no note, false,
     * -1 and true. The lesson id is read under "lesson_id", not under its property name.
     */
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle) = EditNotebookFragmentArgs(
            bundle.get("note") as Note?, bundle.getBoolean("fromLessonDetail"),
            bundle.getInt("lesson_id", -1), bundle.getBoolean("canEdit", true)
        )
    }
}
