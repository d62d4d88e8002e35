/*
 * Reacts to story ids emitted by a flow. Only for its own storyId, it publishes the current
 * story's id and views count to shared state, and for a story not yet viewed it asks the view
 * model to mark it as viewed.
 */
package br.com.alvebex.stories.ui.views.player

import android.content.Context

import androidx.compose.runtime.MutableState

import br.com.alvebex.stories.viewmodel.StoryViewModel

import com.garreno.app.ui.stories.model.StoryItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class StoryViewCollector(
    private val storyId: Int,
    private val currentStory: MutableState<StoryItem>,
    private val scope: CoroutineScope,
    private val currentStoryIdState: MutableState<Int>,
    private val viewsCountState: MutableState<Int>,
    private val storyIdsState: MutableState<List<Int>>,
    private val viewModel: StoryViewModel,
    private val context: Context,
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        if (value == storyId) {
            val id = currentStory.value.id
            // A null id skips all updates, including the views count.
            if (id != null) {
                val viewedId = id.toInt()
                currentStoryIdState.value = viewedId
                viewsCountState.value = currentStory.value.viewsCount ?: 0
                val alreadyViewed = storyIdsState.value.firstOrNull { viewedId == it }
                // Mark the story as viewed only once
                if (alreadyViewed == null && currentStory.value.viewed == false) {
                    // The id is appended only after markStoryAsViewed returns, so a failed call
                    // leaves it out of storyIdsState.
                    scope.launch {
                        viewModel.markStoryAsViewed(context, viewedId)
                        storyIdsState.value = storyIdsState.value + viewedId
                    }
                }
            }
        }
    }
}
