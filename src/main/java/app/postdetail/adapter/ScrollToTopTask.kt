/*
 * Runnable that scrolls the fragment's recycler view to position 1 only when scrollTarget is null;
 * any non-null value does nothing.
 */
package app.postdetail.adapter

import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2

class ScrollToTopTask(
    val scrollTarget: Int?,
    val fragment: PostDetailFragmentV2
) : Runnable {
    override fun run() {
        if (this.scrollTarget == null) {
            this.fragment.binding.recyclerView.scrollToPosition(1)
        }
    }
}
