/*
 * Builds the starting item index for the story group at the given page as new Compose state, with
 * the value from getFirstUnseenStoriesOrFirst on that group.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.garreno.app.ui.stories.model.Stories

private class CurrentStoriesIndexLookup(
    private val stories: List<Stories>,
    private val storyIndex: Int,
) : () -> MutableState<Int> {
    override fun invoke(): MutableState<Int> = mutableStateOf(stories[storyIndex].getFirstUnseenStoriesOrFirst())
}

internal fun currentStoriesIndex(stories: List<Stories>, page: Int) = CurrentStoriesIndexLookup(stories, page)()
