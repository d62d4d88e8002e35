/*
 * Names the navigation action R.id.action_privateTagPostsFragment_to_liveFragment. Each time
 * arguments is read, its single Post is packed into a new Bundle under the key "post".
 */
package g4

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Post
import java.io.Serializable

internal data class ActionPrivateTagPostsFragmentToLiveFragment(
    val post: Post
) : NavDirections {
    override val arguments: Bundle
        get() = Bundle().apply {
            // The branch depends on Post's declared class, with Parcelable checked first. If Post
            // implements neither interface, every read of arguments throws
            // UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(Post::class.java)) {
                putParcelable("post", post as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Post::class.java)) {
                putSerializable("post", post as Serializable)
            } else {
                throw UnsupportedOperationException(Post::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
            }
        }

    override val actionId: Int = R.id.action_privateTagPostsFragment_to_liveFragment
}
