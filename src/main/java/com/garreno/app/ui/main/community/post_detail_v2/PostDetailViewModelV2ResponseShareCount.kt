/*
 * Casts the input to an Int id and returns whatever the repository's shareCount gives for it.
 */
package com.garreno.app.ui.main.community.post_detail_v2

internal class PostDetailViewModelV2ResponseShareCount(private val viewModel: PostDetailViewModelV2) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val id = p1 as Int
        return viewModel.repository.shareCount(id)
    }
}
