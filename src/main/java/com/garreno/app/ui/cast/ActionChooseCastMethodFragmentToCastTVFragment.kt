/*
 * Describes the navigation from the cast-method chooser to the TV cast screen. Each read of
 * arguments builds a fresh Bundle holding the optional lesson and post. actionId names the
 * navigation action that carries them.
 */
package com.garreno.app.ui.cast

import com.garreno.app.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Post
import java.io.Serializable

internal data class ActionChooseCastMethodFragmentToCastTVFragment(
    private val lesson: Lesson?,
    private val post: Post?,
) : NavDirections {
    override val arguments: Bundle get() {
        val result = Bundle()
        // A runtime type check picks the Bundle method for each argument. A type that is neither
        // Parcelable nor Serializable would leave its key out. A null argument is still stored
        // under its key as null.
        if (Parcelable::class.java.isAssignableFrom(Lesson::class.java)) {
            result.putParcelable("lesson", lesson as? Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Lesson::class.java)) {
            result.putSerializable("lesson", lesson as? Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(Post::class.java)) {
            result.putParcelable("post", post as? Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Post::class.java)) {
            result.putSerializable("post", post as? Serializable)
        }
        return result
    }

    override val actionId: Int get() = R.id.action_chooseCastMethodFragment_to_castTVFragment
}
