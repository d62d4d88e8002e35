package com.garreno.app.ui.lesson.lesson_detail

/**
 * The callback for the response to a favorite.
 *
 * @property viewModel The view model.
 */
internal class ResponseFavoriteCallback(
    private val viewModel: LessonDetailViewModel
) : (Any?) -> Any? {

    /**
     * Is call the response on favorite.
     *
     * @param obj the response on favorite.
     */
    override fun invoke(obj: Any?) =
        viewModel.repository.favoriteLesson(obj as String)
}
