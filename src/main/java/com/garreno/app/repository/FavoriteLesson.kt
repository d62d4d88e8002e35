/*
 * Marks a lesson as a favorite by passing its id straight to the api.
 */
package com.garreno.app.repository

suspend fun ProductsRepository.favoriteLesson(lessonId: String) =
        api.run { favoriteLesson(lessonId) }
