/*
 * Takes only the id from a PostCommentsRequest to fetch the initial comments, so its key and
 * last_id are not used here.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import com.garreno.persistence.model.PostCommentsRequest

internal class PostDetailViewModelV2ResponseInitialComments(private val viewModel: PostDetailViewModelV2) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val params = p1 as PostCommentsRequest
        return viewModel.repository.getInitialComments(params.id)
    }
}
