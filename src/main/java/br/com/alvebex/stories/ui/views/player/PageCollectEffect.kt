/*
 * Watches the pager's current page as a snapshot flow, drops repeats, and feeds each new page
 * index to a PageScrollCollector for the same pager until cancelled.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.runtime.snapshotFlow
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

internal class PageCollectEffect(private val pagerState: PagerState) {
    suspend operator fun invoke(scope: CoroutineScope) {
        snapshotFlow(CurrentPageProvider(pagerState)).distinctUntilChanged().collect(PageScrollCollector(pagerState))
    }
}
