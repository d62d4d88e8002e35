package com.garreno.app.ui.lesson.lesson_detail

import com.garreno.persistence.model.RateLessonRequest

/**
 * The callback for the response to a rate.
 *
 * @property viewModel The view model.
 */
internal class ResponseRateCallback(
    private val viewModel: LessonDetailViewModel
) : (Any?) -> Any? {

    /**
     * Is call the response on rate.
     *
     * @param obj the response a rate
     */
    override fun invoke(obj: Any?) =
        viewModel.repository.rateLesson(obj as RateLessonRequest)
}
