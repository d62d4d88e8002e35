/*
 * Returns a function that sends a seen request through the repository.
 */
package com.garreno.app.ui.lesson.get_lesson

import com.garreno.persistence.model.SeenRequest

fun GetLessonViewModel.responseSeenLesson() = { request: SeenRequest ->
    GetLessonViewModel.repositoryOf(this).seenLesson(request)
}
