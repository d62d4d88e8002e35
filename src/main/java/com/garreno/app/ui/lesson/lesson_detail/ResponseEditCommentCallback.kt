package com.garreno.app.ui.lesson.lesson_detail

import com.garreno.persistence.model.PostComment

/**
 * The callback for the response to a edit a comment.
 *
 * @property viewModel The view model.
 */
internal class ResponseEditCommentCallback(
    private val viewModel: LessonDetailViewModel
) : (Any?) -> Any? {

    /**
     * Is call the response on edit a comment.
     *
     * @param obj the response a edit a comment
     */
    override fun invoke(obj: Any?) =
        viewModel.repository.editComment(obj as PostComment)
}
