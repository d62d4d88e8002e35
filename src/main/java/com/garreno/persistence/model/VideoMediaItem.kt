package com.garreno.persistence.model

/**
 * What the video service plays: a lesson (type 0) or a post (type 1), with the texts and image of
 * its media notification.
 */
data class VideoMediaItem(
    var id: Int? = null,
    var title: String? = null,
    var subtitle: String? = null,
    var image: String? = null,
    var type: Int? = null,
    var uri: String? = null,
    var lastTimeSecond: Int? = null
)
