/*
 * Treats the input as an Int post id and returns the repository's detail result for it.
 */
package com.garreno.app.ui.main.community.post_detail_v2

internal class PostDetailViewModelV2ResponseDetail(private val viewModel: PostDetailViewModelV2) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val id = p1 as Int
        return viewModel.repository.getPostDetail(id)
    }
}
