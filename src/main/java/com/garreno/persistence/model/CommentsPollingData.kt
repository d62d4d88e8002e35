package com.garreno.persistence.model

/**
 * One poll of a live's chat.
 */
data class CommentsPollingData(var comments: ArrayList<PostComment>? = null)
