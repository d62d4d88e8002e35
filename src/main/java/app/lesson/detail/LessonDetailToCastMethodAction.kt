/*
 * Builds the navigation action from the lesson detail screen to the cast method chooser, packing
 * the lesson and the post into its argument Bundle.
 */
package app.lesson.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Post
import java.io.Serializable

private data class LessonDetailToCastMethodAction(private val lesson: Lesson?, private val post: Post?) : NavDirections {
    override val actionId: Int get() = R.id.action_lessonDetailFragment_to_chooseCastMethodFragment2
    /**
     * Each read builds a new Bundle. Each value goes in as Parcelable if its class implements it,
     * or else as Serializable, and otherwise its key is left out.
     */
    override val arguments: Bundle get() = Bundle().apply {
        if (Parcelable::class.java.isAssignableFrom(Lesson::class.java)) {
            putParcelable("lesson", lesson as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Lesson::class.java)) {
            putSerializable("lesson", lesson as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(Post::class.java)) {
            putParcelable("post", post as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Post::class.java)) {
            putSerializable("post", post as Serializable?)
        }
    }

    override fun toString() = "ActionLessonDetailFragmentToChooseCastMethodFragment2(lesson=$lesson, post=$post)"
}

object LessonDetailDirections {
    /**
     * Callers can only get the action through here, since its class is private to this file.
     */
    fun actionToCastTv(lesson: Lesson?, post: Post?): NavDirections = LessonDetailToCastMethodAction(lesson, post)
}
