/*
 * Packs a required post and a comment id into arguments for the main-to-post-detail action. The
 * post goes under "post" as a Parcelable or a Serializable, and the id goes under "comment_id".
 * Equality and hashing both use the two values.
 */
package com.garreno.app.ui.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Post
import java.io.Serializable

class PostDetailDirections(
    private val commentId: Int,
    private val post: Post,
) : NavDirections {

    override val actionId: Int = R.id.action_FRAGMENT_MAIN_to_FRAGMENT_POST_DETAIL_V2

    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Post::class.java)) {
                result.putParcelable("post", post as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Post::class.java)) {
                result.putSerializable("post", post as Serializable)
            } else {
                // This throws before the comment id is added, so no partial bundle is returned.
                throw UnsupportedOperationException(
                    Post::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            result.putInt("comment_id", commentId)
            return result
        }

    override fun equals(other: Any?) = other is PostDetailDirections &&
        post == other.post &&
        commentId == other.commentId

    /**
     * Worked example: a post hash of 10 and a commentId of 3 give 10 * 31 + 3 = 313, and large
     * values wrap around as Int arithmetic.
     */
    override fun hashCode() = post.hashCode() * 31 + commentId

    override fun toString() = "ActionMainFragmentToPostDetailFragmentV23(" +
        "post=$post, " +
        "commentId=$commentId)"
}
