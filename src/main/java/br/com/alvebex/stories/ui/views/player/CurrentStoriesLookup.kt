/*
 * Wraps the item currently shown in a story group in new Compose state, reading the group at
 * storyIndex and the item at the index held in pageIndexState. The value is read once per call, so
 * later changes to pageIndexState do not update the returned state.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.garreno.app.ui.stories.model.Stories
import com.garreno.app.ui.stories.model.StoryItem

private class CurrentStoriesLookup(
    private val stories: List<Stories>,
    private val storyIndex: Int,
    private val pageIndexState: MutableState<Int>,
) : () -> MutableState<StoryItem> {
    override fun invoke(): MutableState<StoryItem> =
        mutableStateOf(stories[storyIndex].lastStories[pageIndexState.value])
}

internal fun currentStories(page: Int, indexState: MutableState<Int>, stories: List<Stories>) = CurrentStoriesLookup(stories, page, indexState)()
