package com.garreno.persistence.model

/**
 * A chat message for a live, posted to url.
 */
data class SendLiveCommentRequest(var url: String, var comment: PostComment)
