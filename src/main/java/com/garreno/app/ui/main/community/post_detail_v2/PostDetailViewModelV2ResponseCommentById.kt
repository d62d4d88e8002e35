/*
 * Unpacks a CommentByIDRequest into its post_id and comment_id and asks the repository for that
 * comment, so other input types throw ClassCastException.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import com.garreno.persistence.model.CommentByIDRequest

internal class PostDetailViewModelV2ResponseCommentById(private val viewModel: PostDetailViewModelV2) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val params = p1 as CommentByIDRequest
        return viewModel.repository.getCommentByID(params.post_id, params.comment_id)
    }
}
