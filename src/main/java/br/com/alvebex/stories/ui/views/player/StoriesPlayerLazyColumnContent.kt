/*
 * Renders one pager page of a stories player as a single lazy-list item. Chained rememberSaveable
 * keys derive the step count, current index, current story and its index within the group, so a
 * new index recomputes the story and then its relative index. A LaunchedEffect restarts
 * playStoryEffect whenever the current story changes. Press gestures drive the shared paused
 * state, which reaches both the media view and StoriesInfoView. Image stories show a cropped
 * AsyncImage; others show StoriesVideoPlayer, whose progress feeds the info view.
 */
package br.com.alvebex.stories.ui.views.player

import com.garreno.app.R
import android.content.Context
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import br.com.alvebex.stories.ui.views.StoriesInfoView
import br.com.alvebex.stories.viewmodel.StoryViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.garreno.app.ui.stories.model.Stories
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope

/**
 * Implements Function1<LazyListScope, Unit> so an instance can stand in for LazyColumn content;
 * storyPageItems invokes it on its receiver.
 */
@OptIn(ExperimentalPagerApi::class)
internal class StoriesPlayerLazyColumnContent(
    private val pagerState: PagerState,
    private val page: Int,
    private val paused: MutableState<Boolean>,
    private val pagerScope: PagerScope,
    private val stories: List<Stories>,
    private val coroutineScope: CoroutineScope,
    private val progress: MutableState<Int>,
    private val visibility: MutableState<Int>,
    private val viewModel: StoryViewModel,
    private val context: Context,
    private val onFinish: () -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(LazyColumn: LazyListScope) {
        // The whole page is a single item, added once per invocation.
        LazyColumn.item {
            // derivedStateOf makes readers recompose only when the computed boolean changes, not
            // on every pager state change; the key rebuilds it for a new pagerState.
            val shouldPlay = remember(pagerState) {
                derivedStateOf { shouldPlay(pagerScope, page, pagerState) }
            }

            // Keyed on page, so the value survives activity recreation and is recomputed only when
            // this item is given another page.
            val storiesCount = rememberSaveable(page) {
                storiesCount(stories, page)
            }

            val currentStoriesIndex = rememberSaveable(page) {
                currentStoriesIndex(stories, page)
            }

            // Keys chain: a new currentStoriesIndex value recomputes currentStories, which in turn
            // recomputes relativeStoriesIndex.
            val currentStories = rememberSaveable(currentStoriesIndex.value) {
                currentStories(page, currentStoriesIndex, stories)
            }

            val relativeStoriesIndex = rememberSaveable(currentStories.value) {
                relativeStoriesIndex(page, currentStories, stories)
            }

            // Not remembered, so it is rebuilt on every recomposition of this item.
            val changePage = changePage(coroutineScope, pagerState)

            // Reset whenever the current story changes; only the video player's callback writes to
            // it, so an image story keeps the initial value.
            val currentStoriesVideoProgress = rememberSaveable(currentStories.value) {
                currentVideoProgress()
            }
            // Plain remember, unlike the values above, so it is lost on recreation; it is shared
            // with playStoryEffect across restarts of the effect.
            val lastIndex = remember { mutableStateOf(listOf<Int>()) }

            // Each change of the current story cancels the running effect and starts
            // playStoryEffect again; work launched on the passed coroutineScope is not tied to
            // that cancellation.
            LaunchedEffect(pagerState, currentStories.value) {
                playStoryEffect(
                    pagerState,
                    page,
                    currentStories,
                    coroutineScope,
                    progress,
                    visibility,
                    lastIndex,
                    viewModel,
                    context
                )
            }

            val updateData = updateData(
                page,
                stories,
                changePage,
                currentStoriesIndex,
                storiesCount
            )
            // Rebuilt only when updateData is a different instance; the same handler serves box
            // taps and taps reported by the video player.
            val onTap = remember(updateData) { onTap(updateData) }

            // The page fills the list's viewport (fillMaxSize has no height bound in a lazy list).
            Box(modifier = Modifier
                .fillParentMaxSize()
                .pointerInput(Unit) {
                    // The story stays paused while a finger is down; tryAwaitRelease returns on
                    // release or cancellation, so paused is cleared in both cases. onTap receives
                    // the offset and the box width in pixels.
                    detectTapGestures(onPress = { press ->
                        paused.value = true
                        tryAwaitRelease()
                        paused.value = false
                    }, onTap = { offset ->
                        onTap(offset, size.width)
                    }
                    )
                }) {
                // Every non-image story falls to the video player, which also receives isVideo as
                // its own flag.
                if (currentStories.value.isImage) {
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(currentStories.value.image)
                            .crossfade(true)
                            .build(),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        placeholder = painterResource(id = R.drawable.placeholder_story),
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Crop
                    )
                } else {
                    // The player gets every URI of the page's group plus the relative index into
                    // that list, and writes progress into currentStoriesVideoProgress.
                    StoriesVideoPlayer(
                        stories[page].getGroupStoriesUris(),
                        relativeStoriesIndex.value,
                        currentStories.value.isVideo,
                        shouldPlay.value,
                        paused.value,
                        pagerState.isScrollInProgress,
                        { first, second -> onTap(first, second) },
                        { videoProgress -> currentStoriesVideoProgress.value = videoProgress }
                    )
                }

                // Step selection and group completion both route through updateData; the
                // completion handler is an OnSwipe built anew on each recomposition.
                StoriesInfoView(
                    storiesInfo = stories[page],
                    currentStories = currentStories.value,
                    steps = storiesCount.value,
                    currentStep = currentStoriesIndex.value,
                    pageIndex = page,
                    paused = paused.value,
                    progress = currentStoriesVideoProgress.value,
                    onStepSelected = remember(updateData) { updateDataAction(updateData) },
                    onCompleteStoriesGroup = OnSwipe(
                        stories,
                        onFinish,
                        page,
                        updateData,
                    ),
                    pagerState = pagerState
                )
            }
        }
    }
}

/** The page's item: its stories from the first unseen, on the given pager page. */
@OptIn(ExperimentalPagerApi::class)
internal fun LazyListScope.storyPageItems(
    pagerState: PagerState, page: Int, paused: MutableState<Boolean>, pagerScope: PagerScope, stories: List<Stories>,
    scope: CoroutineScope, currentStoryIdState: MutableState<Int>, viewsCountState: MutableState<Int>,
    viewModel: StoryViewModel, context: Context, onFinish: () -> Unit, initialPage: Int,
) = StoriesPlayerLazyColumnContent(
    pagerState, page, paused, pagerScope, stories, scope, currentStoryIdState, viewsCountState, viewModel, context, onFinish
)(this)
