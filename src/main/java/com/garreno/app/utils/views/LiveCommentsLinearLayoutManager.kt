package com.garreno.app.utils.views

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The live comments' list: a smooth scroll to a new comment runs at LiveCommentsSmoothScroller's slower pace. */
class LiveCommentsLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        startSmoothScroll(LiveCommentsSmoothScroller(this, recyclerView.context).apply { targetPosition = position })
    }
}
