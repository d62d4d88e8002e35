/*
 * Passes id, key and last_id from a PostCommentsRequest to loadMoreComments in that order, so a
 * non-request input throws ClassCastException.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import com.garreno.persistence.model.PostCommentsRequest

internal class PostDetailViewModelV2ResponseLoadMoreComments(private val viewModel: PostDetailViewModelV2) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val params = p1 as PostCommentsRequest
        return viewModel.repository.loadMoreComments(params.id, params.key, params.last_id)
    }
}
