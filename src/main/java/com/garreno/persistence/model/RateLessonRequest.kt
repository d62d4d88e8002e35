package com.garreno.persistence.model

/**
 * A rating of a lesson; isPatch with ratingId changes the member's earlier rating.
 */
data class RateLessonRequest(var isPatch: Boolean = false, var lessonId: Int? = null, var rating: Int? = null, var ratingId: Int? = null)
