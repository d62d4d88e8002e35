/*
 * Fetches a lesson's details, passing its id as a string, and wraps the outcome in a Resource. Any
 * thrown error becomes ERROR with its message, or with its text when there is no message.
 */
package com.garreno.app.ui.lesson.get_lesson

import com.garreno.app.api.Resource
import com.garreno.persistence.model.Lesson

suspend fun GetLessonViewModel.getLessonDetail(lessonId: Int): Resource<Lesson?> {
    try {
        GetLessonViewModel.repositoryOf(this).fetchLessonDetail(

            lessonId.toString()

        ).apply {
            return Resource(Resource.Status.SUCCESS, this, null, null)
        }

    } catch (error: Throwable) {
        return Resource(Resource.Status.ERROR, null, error.message ?: error.toString(), null)
    }

}
