package com.garreno.persistence.model

/**
 * Asks the TV paired under key to play a video; user_id is the TV session.
 */
data class RequestPlayOnTV(var key: String, var video_id: String?, var lesson_id: String?, var user_id: String, var host: String)
