/*
 * Navigation directions from the main fragment to the cast TV fragment, carrying an optional
 * lesson and post. Each read of arguments builds a new Bundle. Each object goes under the "lesson"
 * or "post" key, as a Parcelable or Serializable, depending on which interface its model class
 * implements. equals and hashCode compare both values, so two directions with equal lessons and
 * posts count as equal.
 */
package app.ui.lesson

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.garreno.app.R
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Post

import java.io.Serializable

internal class ActionMainFragmentToCastTVFragment(
    private val lesson: Lesson?,
    private val post: Post?
) : NavDirections {
    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // Parcelable is checked first, so a class implementing both is stored as Parcelable.
            // If it implements neither, the key is left out of the bundle.
            if (Parcelable::class.java.isAssignableFrom(Lesson::class.java)) {
                // A null lesson is still stored under the key, as a null value.
                bundle.putParcelable("lesson", this.lesson as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Lesson::class.java)) {
                bundle.putSerializable("lesson", this.lesson as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(Post::class.java)) {
                bundle.putParcelable("post", this.post as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Post::class.java)) {
                bundle.putSerializable("post", this.post as Serializable?)
            }
            return bundle
        }

    override val actionId: Int
        get() = R.id.action_mainFragment_to_castTVFragment

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionMainFragmentToCastTVFragment) {
            return false
        }
        if (lesson != other.lesson) {
            return false
        }
        if (post != other.post) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0, so the result is 31 × hash(lesson) + hash(post). For example,
        // with both fields null the result is 0.
        var result = lesson?.hashCode() ?: 0
        result = 31 * result + (post?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionMainFragmentToCastTVFragment(lesson=$lesson, post=$post)"
    }
}
