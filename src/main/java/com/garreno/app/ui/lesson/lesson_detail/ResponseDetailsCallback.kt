package com.garreno.app.ui.lesson.lesson_detail

/**
 * The callback for the response to a details.
 *
 * @property viewModel The view model.
 */
internal class ResponseDetailsCallback(
    private val viewModel: LessonDetailViewModel
) : (Any?) -> Any? {

    /**
     * Is call the response on details.
     *
     * @param obj the response a details
     */
    override fun invoke(obj: Any?) =
        viewModel.repository.getLessonDetail((obj as Int?).toString())
}
