package com.garreno.persistence.model

/**
 * A private message of a live, opening url.
 */
data class LivePrivateMessage(var url: String? = null)
