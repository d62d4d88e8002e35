/*
 * Casts the trigger value to a PostComment and returns the repository's postComment result, so any
 * other type throws ClassCastException.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import com.garreno.persistence.model.PostComment

internal class PostDetailViewModelV2ResponseComment(private val viewModel: PostDetailViewModelV2) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val param = p1 as PostComment
        return viewModel.repository.postComment(param)
    }
}
