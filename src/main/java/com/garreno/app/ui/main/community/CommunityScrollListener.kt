package com.garreno.app.ui.main.community

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garreno.persistence.model.CommunityRequest

/** Asks for the next page of a feed when its list is scrolled down to the last rows. */
class CommunityScrollListener(private val fragment: BaseCommunityFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (dy > 0 && fragment.isReadyToLoad() && layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 3) {
            fragment.viewModel.loadMore(CommunityRequest(fragment.getPostsAdapter().countRealItems(), fragment.selectedTag?.id))
        }
    }
}
