package com.garreno.app.ui.lesson.lesson_detail

import com.garreno.persistence.model.PostCommentsRequest

/**
 * The callback for the response to a load more comments.
 *
 * @property viewModel The view model.
 */
internal class ResponseLoadMoreCommentsCallback(
    private val viewModel: LessonDetailViewModel
) : (Any?) -> Any? {

    /**
     * Is call the response on load more comments.
     *
     * @param obj the response a load more comments
     */
    override fun invoke(obj: Any?) =
        (obj!! as PostCommentsRequest).let {
            // Passes id, key and last_id on unchanged; a null obj throws before any comments are
            // requested.
            viewModel.repository.loadMoreComments(it.id, it.key, it.last_id)
        }
}
