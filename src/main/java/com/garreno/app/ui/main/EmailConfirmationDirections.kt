/*
 * Carries an optional post as the argument for the main-to-email-confirmation action. The post is
 * stored under "post" as a Parcelable or a Serializable, depending on which interface the Post
 * class implements. If Post implements neither, the bundle comes back empty, with no error.
 */
package com.garreno.app.ui.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Post
import java.io.Serializable

class EmailConfirmationDirections(
    private val post: Post?,
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_FRAGMENT_MAIN_to_EmailConfirmation

    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Post::class.java)) {
                result.putParcelable("post", post as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Post::class.java)) {
                result.putSerializable("post", post as Serializable?)
            }
            return result
        }

    override fun equals(other: Any?) =
        other is EmailConfirmationDirections &&
            post == other.post

    /**
     * post is nullable, so this uses Kotlin's Any?.hashCode(), which returns 0 for null instead of
     * throwing.
     */
    override fun hashCode() = post.hashCode()

    override fun toString() = "ActionMainFragmentToEmailConfirmationFragment2(" +
        "post=$post)"
}
