/*
 * Runs one deferred posts-adapter action chosen by type: 0, 2 and 4 hide the loading footer, 1
 * refreshes items, and 3 shows the footer.
 */
package com.garreno.app.ui.main.community

class CommunityActionRunnable(
    val fragment: BaseCommunityFragment,
    val type: Int
) : Runnable {

    override fun run() {
        when (this.type) {

            (0) -> this.fragment.getPostsAdapter().hideLoadingFooter()
            (1) -> this.fragment.getPostsAdapter().refreshItems()
            (2) -> this.fragment.getPostsAdapter().hideLoadingFooter()
            (3) -> this.fragment.getPostsAdapter().showLoadingFooter()
            (4) -> this.fragment.getPostsAdapter().hideLoadingFooter()
            else -> {
                // Any other type empties the adapter and resets the selected tags to an empty
                // list.
                this.fragment.getPostsAdapter().clear()
                this.fragment.viewModel.setSelectedTags(ArrayList())
            }
        }
    }
}
