/*
 * Exposes the pager's current page as a function that snapshotFlow can observe for changes.
 */
package br.com.alvebex.stories.ui.views.player

import com.google.accompanist.pager.PagerState

internal class CurrentPageProvider(private val pagerState: PagerState) : () -> Int {
    override fun invoke(): Int {
        return pagerState.currentPage
    }
}
