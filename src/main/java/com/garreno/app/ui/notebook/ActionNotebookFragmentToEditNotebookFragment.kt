/*
 * Packs an optional note, a from-lesson-detail flag and a lesson id into the bundle for the
 * edit-notebook navigation action. It picks Parcelable or Serializable storage by checking the
 * Note class at run time.
 */
package com.garreno.app.ui.notebook

import android.os.Bundle
import android.os.Parcelable
import com.garreno.app.R
import com.garreno.persistence.model.Note
import java.io.Serializable
import androidx.navigation.NavDirections

/**
 * @param note Note to be edited
 */
data class ActionNotebookFragmentToEditNotebookFragment (
    private val note: Note?,
    private val fromLessonDetail: Boolean,
    private val lessonId: Int
) : NavDirections {
override val arguments: Bundle get() {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(Note::class.java)) {
        result.putParcelable("note", note as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Note::class.java)) {
        result.putSerializable("note", note as Serializable?)
    }
    result.putBoolean("fromLessonDetail", fromLessonDetail)
    result.putInt("lesson_id", lessonId)
    return result
}

override val actionId get() = R.id.action_edit_notebook}
