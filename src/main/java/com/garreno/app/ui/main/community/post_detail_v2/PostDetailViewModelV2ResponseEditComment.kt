/*
 * Casts the input to a PostComment and returns the repository's editComment result for it, so a
 * wrong input type throws.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import com.garreno.persistence.model.PostComment

internal class PostDetailViewModelV2ResponseEditComment(private val viewModel: PostDetailViewModelV2) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val comment = p1 as PostComment
        return viewModel.repository.editComment(comment)
    }
}
