/*
 * Gson-mapped, parcelable feed payload pairing a nullable list of posts with a nullable list of
 * stories whose entries may themselves be null.
 */
package com.garreno.app.ui.main.community.model

import android.os.Parcelable
import com.garreno.app.ui.stories.model.Stories
import com.garreno.persistence.model.Post
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SocialCommunityResponse(
    @SerializedName("posts") val posts: ArrayList<Post>?,
    @SerializedName("stories") val stories: ArrayList<Stories?>?
) : Parcelable
