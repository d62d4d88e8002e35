/*
 * Builds the navigation action from the note reading screen to the note editing screen, carrying
 * the note, a lesson-detail flag and a lesson id. The argument bundle is rebuilt on every read,
 * and equality and hashing compare all three values.
 */
package com.garreno.app.ui.notebook.read_notebook

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Note
import java.io.Serializable

internal class ActionReadNotebookFragmentToEditNotebookFragment(
    private val note: Note?, private val fromLessonDetail: Boolean, private val lessonId: Int
) : NavDirections {
    override val actionId = R.id.action_readNotebookFragment_to_editNotebookFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Checks at runtime whether Note is Parcelable, then Serializable, to pick the bundle
            // method. If it is neither, no "note" key is written at all.
            if (Parcelable::class.java.isAssignableFrom(Note::class.java)) {
                result.putParcelable("note", note as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Note::class.java)) {
                result.putSerializable("note", note as Serializable?)
            }
            result.putBoolean("fromLessonDetail", this.fromLessonDetail)
            // The receiving side must read this exact key name.
            result.putInt("lesson_id", this.lessonId)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionReadNotebookFragmentToEditNotebookFragment) return false

        if (note != other.note) return false
        if (fromLessonDetail != other.fromLessonDetail) return false
        if (lessonId != other.lessonId) return false

        return true
    }

    override fun hashCode(): Int {
        // A null note hashes to 0. For example, a null note with flag true and lessonId 5 gives
        // (0*31+1)*31+5 = 36.
        var result = note.hashCode()
        result = 31 * result + (if (fromLessonDetail) 1 else 0)
        result = 31 * result + lessonId
        return result
    }

    override fun toString(): String {
        return "ActionReadNotebookFragmentToEditNotebookFragment(note=$note, fromLessonDetail=$fromLessonDetail, lessonId=$lessonId)"
    }
}
