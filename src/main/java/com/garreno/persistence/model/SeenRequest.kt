package com.garreno.persistence.model

/**
 * Progress of a lesson: the percent seen and, for media, the position in seconds.
 */
data class SeenRequest(var lesson_id: Int = 0, var time_seconds: Int? = null, var percent: Float = 0f)
