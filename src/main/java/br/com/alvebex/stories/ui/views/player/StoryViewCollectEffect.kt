/*
 * Watches the pager's current page as a snapshot flow, drops repeated values, and passes each new
 * page to a StoryViewCollector built from the stored index, state holders, scope, view model and
 * context. The top-level helper builds one with its own scope and runs it at once, passing its
 * states in order, so currentStoryIdState fills progress, viewsCountState fills loadingState and
 * viewedIds fills errorState.
 */
package br.com.alvebex.stories.ui.views.player

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import br.com.alvebex.stories.viewmodel.StoryViewModel
import com.garreno.app.ui.stories.model.StoryItem
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

internal class StoryViewCollectEffect(
    private val pagerState: PagerState,
    private val index: Int,
    private val watched: MutableState<StoryItem>,
    private val scope: CoroutineScope,
    private val progress: MutableState<Int>,
    private val loadingState: MutableState<Int>,
    private val errorState: MutableState<List<Int>>,
    private val viewModel: StoryViewModel,
    private val context: Context
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The collector gets the constructor's scope, not the invoke argument.
        snapshotFlow(StoriesPageProvider(pagerState)).distinctUntilChanged().collect(StoryViewCollector(index, watched, this.scope, progress, loadingState, errorState, viewModel, context))
    }
}

/** Registers the view of the page's current story while that page is shown. */
internal suspend fun playStoryEffect(
    pagerState: PagerState, page: Int, currentStory: MutableState<StoryItem>, scope: CoroutineScope,
    currentStoryIdState: MutableState<Int>, viewsCountState: MutableState<Int>, viewedIds: MutableState<List<Int>>,
    viewModel: StoryViewModel, context: Context,
) = StoryViewCollectEffect(pagerState, page, currentStory, scope, currentStoryIdState, viewsCountState, viewedIds, viewModel, context)(scope)
