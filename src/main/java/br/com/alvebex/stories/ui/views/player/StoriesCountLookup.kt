/*
 * Wraps the number of items in the story group at the given page in new Compose state. The count
 * is read once and does not follow later list changes.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.garreno.app.ui.stories.model.Stories

private class StoriesCountLookup(
    private val stories: List<Stories>,
    private val storyIndex: Int,
) : () -> MutableState<Int> {
    override fun invoke(): MutableState<Int> = mutableStateOf(stories[storyIndex].lastStories.size)
}

internal fun storiesCount(stories: List<Stories>, page: Int) = StoriesCountLookup(stories, page)()
