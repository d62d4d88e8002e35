package com.garreno.persistence.model

/**
 * Shows or hides the chat of the live post post_id.
 */
data class LiveCommentsVisibilityRequest(var post_id: Int? = null)
