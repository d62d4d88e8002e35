/*
 * Builds the argument Bundle for the navigation action from the lesson detail screen to the rating
 * dialog, carrying the lesson and the isForceRating flag. Equality, hash and text come from the
 * data class over both fields.
 */
package com.garreno.app.ui.lesson.lesson_detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Lesson
import java.io.Serializable

data class ActionLessonDetailFragmentToRatingDialogFragment(
        private val lesson: Lesson?,
        private val isForceRating: Boolean
) : NavDirections {
    override val actionId: Int get() {
        return R.id.action_lessonDetailFragment_to_ratingDialogFragment
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
        val result = Bundle()
        // If the Lesson class is neither Parcelable nor Serializable, the lesson key is left out
        // and no error is raised.
        if (Parcelable::class.java.isAssignableFrom(Lesson::class.java)) {
            result.putParcelable("lesson", this.lesson as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Lesson::class.java)) {
            result.putSerializable("lesson", this.lesson as Serializable?)
        }
        result.putBoolean("isForceRating", this.isForceRating)
        return result
    }
}
