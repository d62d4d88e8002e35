/*
 * Wraps a pager scroll in a function value: each call launches a coroutine in the given scope that
 * animates the pager to the requested page, and returns that Job.
 */
package br.com.alvebex.stories.ui.views.player

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

private class ChangePageCallback(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
) : (Int) -> Job {
    override fun invoke(page: Int): Job {
        return scope.launch { pagerState.animateScrollToPage(page) }
    }
}

internal fun changePage(scope: CoroutineScope, pagerState: PagerState): (Int) -> Job = ChangePageCallback(scope, pagerState)
