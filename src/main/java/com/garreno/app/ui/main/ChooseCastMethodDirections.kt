/*
 * Packages an optional lesson and an optional post as navigation arguments for the
 * main-to-choose-cast-method action. The argument bundle is rebuilt on every read. Each value goes
 * under its key as a Parcelable or, failing that, as a Serializable, chosen by checking the model
 * class at runtime. Equality compares both values, and hashing treats a null value as zero.
 */
package com.garreno.app.ui.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Post
import java.io.Serializable

class ChooseCastMethodDirections(
    private val lesson: Lesson?,
    private val post: Post?,
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_MAIN_to_CHOOSE_CAST_METHOD

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // A null lesson is still stored under "lesson", since the cast keeps null. If the
            // model class implements neither interface, no branch runs and the key is absent.
            if (Parcelable::class.java.isAssignableFrom(Lesson::class.java)) {
                result.putParcelable("lesson", lesson as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Lesson::class.java)) {
                result.putSerializable("lesson", lesson as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(Post::class.java)) {
                result.putParcelable("post", post as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Post::class.java)) {
                result.putSerializable("post", post as Serializable?)
            }
            return result
        }

    override fun equals(other: Any?) = other is ChooseCastMethodDirections &&
        lesson == other.lesson &&
        post == other.post

    /**
     * Worked example: with a null lesson and a post whose hash is 7, the result is 0 * 31 + 7 = 7.
     */
    override fun hashCode() = (lesson?.hashCode() ?: 0) * 31 + (post?.hashCode() ?: 0)

    override fun toString() = "ActionMainFragmentToChooseCastMethodFragment(" +
        "lesson=$lesson, " +
        "post=$post)"
}
