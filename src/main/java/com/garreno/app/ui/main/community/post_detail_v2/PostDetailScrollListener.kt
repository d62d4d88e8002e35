package com.garreno.app.ui.main.community.post_detail_v2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garreno.persistence.model.PostCommentsRequest

class PostDetailScrollListener(private val fragment: PostDetailFragmentV2) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = (recyclerView.layoutManager as LinearLayoutManager)
        val lastPosition = layoutManager.findLastVisibleItemPosition()

        // Request the next page of comments before the user reaches the last item
        val total = fragment.commentAdapter?.itemCount ?: 0
        // offset is the count of items up to the last visible one. Example: last visible position
        // 18 gives 19.
        val offset = lastPosition + 1

        // Fires one item early. With total 20, offset 19 satisfies 19 >= 19.
        // expandedState.value = false runs before the request is made.
        if (offset >= total-1 && fragment.viewModel.expandedState.value == true) {
            fragment.viewModel.expandedState.value = false
            fragment.viewModel.loadMoreComments(
                PostCommentsRequest(
                    fragment.post?.id ?: 0,
                    total,
                    fragment.commentAdapter?.let {
                        // last() throws on an empty list, so an empty adapter sends null as the
                        // last id.
                        try { it.currentList.last().id } catch (e: Exception) { null }
                    }
                )
            )
        }

    }
}
