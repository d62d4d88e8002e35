/*
 * Reports that a lesson was seen, taking the lesson id for the call from the request itself.
 */
package com.garreno.app.repository

import com.garreno.persistence.model.SeenRequest

suspend fun ProductsRepository.seenLesson(seenRequest: SeenRequest) =
        api.run { seenLesson(seenRequest.lesson_id.toString(), seenRequest) }
