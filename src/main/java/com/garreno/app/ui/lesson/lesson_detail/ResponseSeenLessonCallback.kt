package com.garreno.app.ui.lesson.lesson_detail

import com.garreno.persistence.model.SeenRequest

/**
 * The callback for the response to a seen lesson.
 *
 * @property viewModel The view model.
 */
internal class ResponseSeenLessonCallback(
    private val viewModel: LessonDetailViewModel
) : (Any?) -> Any? {

    /**
     * Is call the response on seen lesson.
     *
     * @param obj the response a seen lesson.
     */
    override fun invoke(obj: Any?) =
        viewModel.repository.seenLesson(obj as SeenRequest)
}
