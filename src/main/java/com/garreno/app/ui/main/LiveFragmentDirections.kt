/*
 * Builds navigation arguments for the main-to-live action from a required post. If Post implements
 * neither Parcelable nor Serializable, reading the arguments throws UnsupportedOperationException
 * instead of returning an empty bundle.
 */
package com.garreno.app.ui.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Post
import java.io.Serializable

class LiveFragmentDirections(
    private val post: Post,
) : NavDirections {

    /**
     * The action id is set once at construction rather than looked up on each read.
     */
    override val actionId: Int = R.id.action_FRAGMENT_MAIN_to_FRAGMENT_LIVE

    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Post::class.java)) {
                result.putParcelable("post", post as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Post::class.java)) {
                result.putSerializable("post", post as Serializable)
            } else {
                throw UnsupportedOperationException(
                    Post::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

    override fun equals(other: Any?) =
        other is LiveFragmentDirections &&
            post == other.post

    /**
     * post is non-null here, so it is hashed directly.
     */
    override fun hashCode() = post.hashCode()

    override fun toString() = "ActionMainFragmentToLiveFragment2(" +
        "post=$post)"
}
