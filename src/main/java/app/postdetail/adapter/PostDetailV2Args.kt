/*
 * Carries the post detail screen's navigation arguments, a required Post and a comment id, and
 * rebuilds them from a Bundle; equality and hashing use both values.
 */
package app.postdetail.adapter

import android.os.Bundle
import android.os.Parcelable
import com.garreno.persistence.model.Post
import java.io.Serializable
import androidx.navigation.NavArgs

class PostDetailV2Args(
    val commentId: Int,
    val post: Post,
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostDetailV2Args) return false
        if (post != other.post) return false
        if (commentId != other.commentId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = post.hashCode()
        // For example, a post hash of 10 and a commentId of 5 give 31 * 10 + 5 = 315.
        result = 31 * result + commentId
        return result
    }

    override fun toString(): String {
        return "PostDetailFragmentV2Args(post=$post, commentId=$commentId)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PostDetailV2Args {
            // The class loader is set before reading so that a parcelled Post can be unpacked with
            // the app's classes.
            bundle.setClassLoader(PostDetailV2Args::class.java.classLoader)
            val __commentId: Int
            // A missing comment_id becomes -1.
            if (bundle.containsKey("comment_id")) {
                __commentId = bundle.getInt("comment_id")
            } else {
                __commentId = -1
            }
            if (!bundle.containsKey("post")) {
                throw IllegalArgumentException("Required argument \"post\" is missing and does not have an android:defaultValue")
            }
            val __post: Post?
            if (Parcelable::class.java.isAssignableFrom(Post::class.java) || Serializable::class.java.isAssignableFrom(Post::class.java)) {
                __post = bundle.get("post") as Post?
            } else {
                throw UnsupportedOperationException(Post::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A post key that is present but holds null is rejected like a missing one, with
            // IllegalArgumentException.
            if (__post == null) {
                throw IllegalArgumentException("Argument \"post\" is marked as non-null but was passed a null value.")
            }
            return PostDetailV2Args(__commentId, __post)
        }
    }
}
