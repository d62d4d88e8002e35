/*
 * Keeps the fragment's shouldScrollOnAppend flag in step with how close the comments list is to
 * its end, and sets it from both scroll callbacks.
 */
package com.garreno.app.ui.main.community.live

import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import androidx.recyclerview.widget.LinearLayoutManager

class LiveCommentsScrollListener internal constructor(private val fragment: LiveFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val offset = recyclerView.computeVerticalScrollOffset()
            val range = recyclerView.computeVerticalScrollRange()
            val threshold = recyclerView.height + AppUtils.dpToPx(150)
            // For example, with a height of 1000 px and dpToPx(150) returning 450, the threshold
            // is 1450. A range of 5000 and an offset of 3700 leave 1300, so the list counts as
            // near the bottom.
            val isNearBottom = range - offset < threshold
            fragment.shouldScrollOnAppend = isNearBottom
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // A single step of more than 100 px downward while the flag is set clears it and skips the
        // position check.
        if (dy > 100 && fragment.shouldScrollOnAppend) {
            fragment.shouldScrollOnAppend = false
            return
        }
        val layoutManager = fragment.binding.commentsRecyclerView.layoutManager as LinearLayoutManager
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        val count = fragment.commentsAdapter?.itemCount ?: 0
        // This check can only set the flag, never clear it. With 20 items the last visible
        // position must be at least 16, since 16 > 15 passes and 15 does not.
        if (count > 0 && lastVisible > count - 5) {
            fragment.shouldScrollOnAppend = true
        }
    }
}
