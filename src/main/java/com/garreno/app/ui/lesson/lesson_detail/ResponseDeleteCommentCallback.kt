package com.garreno.app.ui.lesson.lesson_detail

import com.garreno.persistence.model.PostComment

/**
 * The callback for the response to a delete comment.
 *
 * @property viewModel The view model.
 */
internal class ResponseDeleteCommentCallback(
    private val viewModel: LessonDetailViewModel
) : (Any?) -> Any? {

    /**
     * Is call the response on delete comment.
     *
     * @param obj the response delete comment
     */
    override fun invoke(obj: Any?) =
        viewModel.repository.deleteComment(obj as PostComment)
}
