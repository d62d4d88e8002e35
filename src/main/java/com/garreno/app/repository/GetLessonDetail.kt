/*
 * Fetches lesson details, using the authenticated call only when storage reports a logged-in user.
 */
package com.garreno.app.repository

suspend fun ProductsRepository.getLessonDetail(lessonId: String) =
        api.run { if (storage.isLoggedIn()) getLessonDetailsAuth(lessonId) else getLessonDetails(lessonId) }
