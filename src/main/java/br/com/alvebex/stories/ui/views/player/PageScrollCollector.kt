/*
 * Animates the pager to each page index the flow emits; emit suspends until the scroll animation
 * finishes.
 */
package br.com.alvebex.stories.ui.views.player

import com.google.accompanist.pager.PagerState

import kotlinx.coroutines.flow.FlowCollector

internal class PageScrollCollector(
    private val pagerState: PagerState,
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        pagerState.animateScrollToPage(value)
    }
}
