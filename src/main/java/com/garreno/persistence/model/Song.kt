package com.garreno.persistence.model

import kotlinx.parcelize.Parcelize

/**
 * The playable form of an audio lesson handed to the song player.
 */
@Parcelize
class Song(
    val id: Int,
    val name: String?,
    val corporation: String?,
    val url: String?,
    val durationText: String?,
    val seenUrl: String?,
    val token: String?,
    val lastTimeSeconds: Int?
) : ASong(id, name, corporation, url, 0, durationText, seenUrl, token, lastTimeSeconds)
