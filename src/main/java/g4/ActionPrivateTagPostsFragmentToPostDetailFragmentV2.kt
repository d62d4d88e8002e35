/*
 * Names the navigation action R.id.action_privateTagPostsFragment_to_postDetailFragmentV2. On each
 * read of arguments it builds a new Bundle with the Post under "post" and commentId under
 * "comment_id".
 */
package g4

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Post
import java.io.Serializable

internal data class ActionPrivateTagPostsFragmentToPostDetailFragmentV2(
    val post: Post,
    val commentId: Int
) : NavDirections {
    override val arguments: Bundle
        get() = Bundle().apply {
            // Parcelable is checked before Serializable. If Post implements neither, reading
            // arguments throws before comment_id is written.
            if (Parcelable::class.java.isAssignableFrom(Post::class.java)) {
                putParcelable("post", post as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Post::class.java)) {
                putSerializable("post", post as Serializable)
            } else {
                throw UnsupportedOperationException(Post::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Written on every read; PrivateTagPostsFragmentDirections always passes -1 here.
            putInt("comment_id", commentId)
        }

    override val actionId: Int = R.id.action_privateTagPostsFragment_to_postDetailFragmentV2
}
