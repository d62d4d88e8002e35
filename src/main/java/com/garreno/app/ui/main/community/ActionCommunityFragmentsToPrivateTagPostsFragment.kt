package com.garreno.app.ui.main.community

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.CommunityTag

/** From a feed to the posts of a private tag, with the arguments of PrivateTagPostsFragmentArgs. */
data class ActionCommunityFragmentsToPrivateTagPostsFragment(
    val selectedTag: CommunityTag,
    val expiredStory: Boolean,
    val privateStoryId: Int
) : NavDirections {
    override val actionId: Int = R.id.nav_action_show_private_tag_posts
    override val arguments: Bundle
        get() = bundleOf("selectedTag" to selectedTag, "expiredStory" to expiredStory, "privateStoryId" to privateStoryId)
}
