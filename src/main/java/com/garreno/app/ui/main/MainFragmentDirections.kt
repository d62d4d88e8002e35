/*
 * Builds the NavDirections that MainFragment navigates with. Five actions pass their arguments to
 * shared direction classes. The create-post action is built in place, from an action id and a
 * bundle.
 */
package com.garreno.app.ui.main

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.CommunityTag
import com.garreno.persistence.model.Post

/** The actions that leave MainFragment for a screen of the app graph. */
object MainFragmentDirections {
    fun actionMainFragmentToAuthFragment(type: Int): NavDirections = ActionMainFragmentToAuthFragment(type)

    fun actionMainFragmentToPostDetailFragment(commentId: Int, post: Post): NavDirections = PostDetailDirections(commentId, post)

    fun actionMainFragmentToLiveFragment(post: Post): NavDirections = LiveFragmentDirections(post)

    fun actionMainFragmentToWebviewFragment(url: String): NavDirections = WebviewDirections(url)

    fun actionMainFragmentToEmailConfirmationFragment(post: Post?): NavDirections = EmailConfirmationDirections(post)

    /**
     * Each read of arguments builds a new bundle from the uri and tag captured here. Either value
     * may be null, and is then stored as null under its key.
     */
    fun actionMainFragmentToCreatePostFragment(uri: Uri?, tag: CommunityTag?): NavDirections = object : NavDirections {
        override val actionId = R.id.action_mainFragment_to_createPostFragment
        override val arguments get() = bundleOf("uri" to uri, "tag" to tag)
    }
}
