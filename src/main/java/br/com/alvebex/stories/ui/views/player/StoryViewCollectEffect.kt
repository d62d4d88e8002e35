package br.com.alvebex.stories.ui.views.player

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import br.com.alvebex.stories.viewmodel.StoryViewModel
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Runs a StoryViewCollector for item index on the current page and on every later page change.
 */
internal class StoryViewCollectEffect(
    private val pagerState: PagerState,
    private val index: Int,
    private val watched: MutableState<MutableList<Int>>,
    private val scope: CoroutineScope,
    private val progress: MutableState<*>,
    private val loadingState: MutableState<*>,
    private val errorState: MutableState<*>,
    private val viewModel: StoryViewModel,
    private val context: Context
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The collector gets the constructor's scope, not the one passed to invoke.
        snapshotFlow(StoriesPageProvider(pagerState)).distinctUntilChanged().collect(StoryViewCollector(index, watched, this.scope, progress, loadingState, errorState, viewModel, context))
    }
}
