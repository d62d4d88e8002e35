/*
 * Builds the bundle for the read-notebook navigation action from a required note, a
 * from-lesson-detail flag and a lesson id. The note is stored as Parcelable or Serializable,
 * depending on which interface the Note class implements.
 */
package com.garreno.app.ui.notebook

import android.os.Bundle
import android.os.Parcelable
import com.garreno.app.R
import com.garreno.persistence.model.Note
import java.io.Serializable
import androidx.navigation.NavDirections

/**
 * @param note Note to be read
 */
data class ActionNotebookFragmentToReadNotebookFragment (
    private val note: Note,
    private val fromLessonDetail: Boolean,
    private val lessonId: Int
) : NavDirections {
override val arguments: Bundle get() {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(Note::class.java)) {
        // The note is never null here, so the casts are non-null.
        result.putParcelable("note", note as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Note::class.java)) {
        result.putSerializable("note", note as Serializable)
    } else {
        // Unlike the edit action, this fails at bundle build time when Note fits neither storage
        // type.
        throw UnsupportedOperationException(Note::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putBoolean("fromLessonDetail", fromLessonDetail)
    result.putInt("lesson_id", lessonId)
    return result
}

override val actionId get() = R.id.action_read_notebook}
