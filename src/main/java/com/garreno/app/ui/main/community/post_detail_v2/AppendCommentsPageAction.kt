package com.garreno.app.ui.main.community.post_detail_v2

import com.garreno.persistence.model.PostComment

/**
 * Sets the load-more flag from the size of one fetched comment page
 */
class AppendCommentsPageAction(
    private val fragment: PostDetailFragmentV2,
    private val comments: ArrayList<PostComment>
) : () -> Unit {
    override fun invoke() {
        // A full page of 40 comments means more may follow
        fragment.viewModel.expandedState.postValue(comments.size >= 40)
    }
}
