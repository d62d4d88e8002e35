package com.garreno.app.ui.lesson.lesson_detail

import com.garreno.persistence.model.PostCommentsRequest

/**
 * The callback for the response to a initial comments.
 *
 * @property viewModel The view model.
 */
internal class ResponseInitialCommentsCallback(
    private val viewModel: LessonDetailViewModel
) : (Any?) -> Any? {

    /**
     * Is call the response on initial comments.
     *
     * @param obj the response a initial comments
     */
    override fun invoke(obj: Any?) =
        viewModel.repository.getInitialComments(
            (obj as PostCommentsRequest).id
        )
}
