package com.garreno.persistence.model

/**
 * con is true when the TV accepted the pairing or the video.
 */
data class TVConnectionResponse(var con: Boolean? = null)
