package com.garreno.app.ui.lesson.lesson_detail

/**
 * The callback for the response to a favorite deletion.
 *
 * @property viewModel The view model.
 */
internal class ResponseDeleteFavoriteCallback(
    private val viewModel: LessonDetailViewModel
) : (Any?) -> Any? {

    /**
     * Is call the response on deletion.
     *
     * @param obj the response a favorite deletion
     */
    override fun invoke(obj: Any?) =
        viewModel.repository.removeLessonFromFavorites(obj as String)
}
