/*
 * Finds the position of the current item within its story group through
 * getRelativeStoriesVideoIndex and wraps it in new Compose state.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.garreno.app.ui.stories.model.Stories
import com.garreno.app.ui.stories.model.StoryItem

private class RelativeStoriesIndexLookup(
    private val storyItemState: MutableState<StoryItem>,
    private val stories: List<Stories>,
    private val storyIndex: Int,
) : () -> MutableState<Int> {
    override fun invoke(): MutableState<Int> {
        val itemId = storyItemState.value.id
        // A null item id yields -1. Otherwise the id is converted with toInt before the lookup.
        return mutableStateOf(itemId?.let { stories[storyIndex].getRelativeStoriesVideoIndex(it.toInt()) } ?: -1)
    }
}

internal fun relativeStoriesIndex(page: Int, storyItemState: MutableState<StoryItem>, stories: List<Stories>) =
    RelativeStoriesIndexLookup(storyItemState, stories, page)()
