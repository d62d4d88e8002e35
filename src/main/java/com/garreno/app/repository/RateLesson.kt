/*
 * Sends a lesson rating, taking the lesson id for the call from the request itself.
 */
package com.garreno.app.repository

import com.garreno.persistence.model.RateLessonRequest

suspend fun ProductsRepository.rateLesson(rateLessonRequest: RateLessonRequest) =
        api.run { rateLesson(rateLessonRequest.lessonId.toString(), rateLessonRequest) }
