/*
 * Fetches the first page of a lesson's comments: 40 items from offset 0, with no comment id.
 */
package com.garreno.app.repository

suspend fun ProductsRepository.getInitialComments(lessonId: Int) =
        api.run { getLessonComments(lessonId.toString(), "40", "0", null) }
