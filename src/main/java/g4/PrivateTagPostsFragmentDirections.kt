/*
 * Builds the two NavDirections actions offered from this destination. The private constructor
 * leaves only the companion factories usable.
 */
package g4

import androidx.navigation.NavDirections
import com.garreno.persistence.model.Post

public class PrivateTagPostsFragmentDirections private constructor() {
    public companion object {
        @JvmStatic
        public fun actionPrivateTagPostsFragmentToLiveFragment(post: Post): NavDirections =
            ActionPrivateTagPostsFragmentToLiveFragment(post)

        /**
         * Always passes -1 as commentId, so callers cannot choose a comment here.
         */
        @JvmStatic
        public fun actionPrivateTagPostsFragmentToPostDetailFragmentV2(
            post: Post,
        ): NavDirections = ActionPrivateTagPostsFragmentToPostDetailFragmentV2(post, -1)
    }
}
