/*
 * Returns the pager's current page so snapshotFlow can track changes to it.
 */
package br.com.alvebex.stories.ui.views.player

import com.google.accompanist.pager.PagerState

internal class StoriesPageProvider(private val pagerState: PagerState) : () -> Int {
    override fun invoke(): Int {
        return pagerState.currentPage
    }
}
