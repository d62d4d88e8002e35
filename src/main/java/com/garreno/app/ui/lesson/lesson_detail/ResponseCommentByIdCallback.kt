package com.garreno.app.ui.lesson.lesson_detail

import com.garreno.persistence.model.CommentByIDRequest

/**
 * The callback for the response to a comment by id.
 *
 * @property viewModel The view model.
 */
internal class ResponseCommentByIdCallback(
    private val viewModel: LessonDetailViewModel
) : (Any?) -> Any? {

    /**
     * Is call the response on comment by id.
     *
     * @param obj the response comment by id
     */
    override fun invoke(obj: Any?) =
        obj!!.let { o ->
            o as CommentByIDRequest
            // A null obj throws on the non-null assertion, and any other type fails the cast,
            // before the repository is called.
            viewModel.repository.getCommentByID(o.post_id, o.comment_id)
        }
}
