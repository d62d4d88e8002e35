package com.garreno.app.ui.lesson.lesson_detail

import com.garreno.persistence.model.PostComment

/**
 * The callback for the response to a comment.
 *
 * @property viewModel The view model.
 */
internal class ResponseCommentCallback(
    private val viewModel: LessonDetailViewModel
) : (Any?) -> Any? {

    /**
     * Is call the response on comment.
     *
     * @param obj the response comment
     */
    override fun invoke(obj: Any?) =
        viewModel.repository.sendComment(obj as PostComment)
}
