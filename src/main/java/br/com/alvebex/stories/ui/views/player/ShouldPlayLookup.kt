package br.com.alvebex.stories.ui.views.player

import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState
import kotlin.math.abs

private class ShouldPlayLookup(
    private val pagerScope: PagerScope,
    private val page: Int,
    private val pagerState: PagerState,
) : () -> Boolean {
    override fun invoke(): Boolean {
        // At an offset of exactly 0.5 both tests fail, so this returns false for every page.
        val offset = pagerScope.currentPageOffset
        // Past half a page of scrolling the pager state's page is the one on screen.
        return (abs(offset) < 0.5 && pagerScope.currentPage == page) ||
            (abs(offset) > 0.5 && pagerState.currentPage == page)
    }
}

internal fun shouldPlay(pagerScope: PagerScope, page: Int, pagerState: PagerState) = ShouldPlayLookup(pagerScope, page, pagerState)()
