/*
 * Removes a lesson from favorites by passing its id straight to the api.
 */
package com.garreno.app.repository

suspend fun ProductsRepository.removeLessonFromFavorites(lessonId: String) =
        api.run { removeLessonFromFavorites(lessonId) }
