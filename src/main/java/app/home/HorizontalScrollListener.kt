/*
 * Reports the list's total horizontal scroll offset, not the per-event dx, to a callback after
 * every scroll step.
 */
package app.home

import androidx.recyclerview.widget.RecyclerView
import app.callback.Callback2

class HorizontalScrollListener(val onScroll: Callback2) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val scrollX = recyclerView.computeHorizontalScrollOffset()
        this.onScroll.invoke(scrollX)
    }
}
