/*
 * Describes navigation from lesson detail to the GetLessonFragment destination, passing a numeric
 * lesson id, an optional Lesson and an optional id string.
 */
package com.garreno.app.ui.lesson.lesson_detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Lesson
import java.io.Serializable

class LessonDetailToGetLessonAction(
    private val lessonId: Int,
    private val lesson: Lesson?,
    private val lessonIdString: String?
) : NavDirections {
    override val actionId: Int = R.id.action_LessonDetailFragment_to_GetLessonFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Unlike the attachments action, a Lesson type with neither interface is skipped
            // without throwing, and the "lesson" key is then absent.
            if (Parcelable::class.java.isAssignableFrom(Lesson::class.java)) {
                result.putParcelable("lesson", this.lesson as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Lesson::class.java)) {
                result.putSerializable("lesson", this.lesson as Serializable?)
            }
            // Both ids are always written, and a null lessonIdString is stored as a null string
            // value.
            result.putString("lesson_id_string", this.lessonIdString)
            result.putInt("lesson_id", this.lessonId)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LessonDetailToGetLessonAction) return false

        if (lesson != other.lesson) return false
        if (lessonIdString != other.lessonIdString) return false
        if (lessonId != other.lessonId) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are folded in the order lesson, lessonIdString, lessonId with multiplier 31, and
        // nulls count as 0; e.g. null, null, 7 hashes to 7.
        var result = lesson?.hashCode() ?: 0
        result = 31 * result + (lessonIdString?.hashCode() ?: 0)
        result = 31 * result + lessonId
        return result
    }

    override fun toString(): String {
        return "ActionLessonDetailFragmentToGetLessonFragment(lesson=${lesson.toString()}, lessonIdString=$lessonIdString, lessonId=$lessonId)"
    }
}
