package app.community.posttype

import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import com.garreno.app.R
import com.garreno.persistence.model.CommunityTag
import navigation.NavigationAction

/** From the post-type choice to the create screen, with the arguments of CreatePostFragmentArgs. */
data class PostTypeItem(
    val uri: Uri?,
    val tag: CommunityTag?,
    val type: String?,
    val isEditMode: Boolean
) : NavigationAction {
    override val actionId: Int = R.id.action_mainFragment_to_createPostFragment
    override val arguments: Bundle
        get() = bundleOf("uri" to uri, "tag" to tag, "type" to type, "isEditMode" to isEditMode)
}
