package com.garreno.persistence.model

/**
 * Where a push notification leads: a screen name and the id of its item, plus the comment for
 * the "comment" screen.
 */
data class NotificationDirection(var screen: String? = null, var id: Int? = null, var comment_id: Int? = null)
