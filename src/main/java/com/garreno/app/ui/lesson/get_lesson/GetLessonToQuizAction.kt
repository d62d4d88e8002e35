/*
 * Navigation directions from the lesson-loading screen to the quiz screen, passing only the
 * lesson.
 */
package com.garreno.app.ui.lesson.get_lesson

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Lesson
import java.io.Serializable

data class GetLessonToQuizAction(val lesson: Lesson) : NavDirections {
    override val actionId: Int get() = R.id.action_GetLessonFragment_to_QuizFragment

    /**
     * Built anew on each read: the lesson goes under "lesson" as Parcelable when its class
     * implements that, else as Serializable, and a class with neither makes reading arguments
     * throw UnsupportedOperationException.
     */
    override val arguments: Bundle get() = Bundle().apply {
        if (Parcelable::class.java.isAssignableFrom(Lesson::class.java)) {
            putParcelable("lesson", lesson as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Lesson::class.java)) {
            putSerializable("lesson", lesson as Serializable)
        } else {
            throw UnsupportedOperationException(
                Lesson::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
    }

    override fun toString(): String = "ActionGetLessonFragmentToQuizFragment(lesson=$lesson)"
}
