package com.garreno.persistence.model

/**
 * The address a live's chat is polled at.
 */
data class CommentsPollingRequest(var url: String)
