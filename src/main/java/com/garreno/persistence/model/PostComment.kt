package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A comment on a post or a lesson; comment_reply_id is the comment it answers, reply its answers.
 */
@Parcelize
data class PostComment(
    var id: Int? = null,
    var post_or_lesson_id: Int? = null,
    var comment: String? = null,
    var comment_reply_id: Int? = null,
    var reply: ArrayList<PostComment>? = null,
    var appuser: User? = null,
    var ago: String? = null
) : Parcelable
