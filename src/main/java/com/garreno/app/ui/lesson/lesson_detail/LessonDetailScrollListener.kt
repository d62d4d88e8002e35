/*
 * Requests the next page of comments as the recycler nears its end, using the view model's
 * loadingState flag as a gate that allows one request at a time.
 */
package com.garreno.app.ui.lesson.lesson_detail

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garreno.persistence.model.PostCommentsRequest

class LessonDetailScrollListener(private val fragment: LessonDetailFragment): RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = with(fragment) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        val totalItemCount = commentsAdapter?.itemCount ?: 0

        // Request the next page once the user is within 5 items of the end
        if (lastVisibleItemPosition+1 >= totalItemCount-5 && viewModel.loadingState.value == true) {
            // The flag is flipped first so later scroll events don't repeat the request; e.g. 20
            // items with last visible index 14 give 15 >= 15 and fire.
            viewModel.loadingState.value = false

            // The offset is the current item count, and the cursor is the last item's id, or null
            // when last() throws on an empty list.
            viewModel.postLoadMoreComments(PostCommentsRequest(
                lesson.id ?: 0,
                totalItemCount,
                try { commentsAdapter?.currentList?.last()?.id } catch(e:Exception) {null}
            ))
        }
    }
}
