/*
 * Casts the input to a PostComment and passes the whole object to the repository's deleteComment,
 * so any other type fails the cast.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import com.garreno.persistence.model.PostComment

internal class PostDetailViewModelV2ResponseDeleteComment(private val viewModel: PostDetailViewModelV2) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val comment = p1 as PostComment
        return viewModel.repository.deleteComment(comment)
    }
}
