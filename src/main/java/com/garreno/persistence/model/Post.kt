package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A community post. type is TEXT, IMAGE, FILE, VIDEO or POLL; the feed adds LOADING and EMPTY
 * rows of its own. last_comment comes third so that a copy handed to the player drops it.
 */
@Parcelize
data class Post(
    var id: Int? = null,
    var type: String? = null,
    var last_comment: PostComment? = null,
    var desc: String? = null,
    var image: String? = null,
    var thumb: String? = null,
    var ago: String? = null,
    var appuser_id: Int? = null,
    var appuser: User? = null,
    var action: Action? = null,
    var url_share: String? = null,
    var label_can_access: String? = null,
    var call_to_action_title: String? = null,
    var call_to_action_link: String? = null,
    var is_live: Boolean? = null,
    var live_comments_url: String? = null,
    var blocked: Boolean? = null,
    var fixed: Boolean? = null,
    var has_view: Boolean? = null,
    var has_like: Boolean? = null,
    var has_comment: Boolean? = null,
    var views_count: Int? = null,
    var likes_count: Int? = null,
    var comments_count: Int? = null,
    var poll: Poll? = null,
    var hasVote: Int? = null,
    var video_id: String? = null,
    var video_host: String? = null,
    var video_portrait: Boolean? = null,
    var isChromecastEnabled: Boolean? = null
) : Parcelable {

    /** The options of a POLL post with their results; hasVote is the option the member chose. */
    @Parcelize
    data class Poll(var votesCount: Int? = null, var result: List<PollResult>? = null) : Parcelable
}
