/*
 * Reacts to the pager settling on a page: the last page of stories calls onLastStory, and this
 * handler's own storyIndex calls onPlayingChanged with true. Any other page is ignored.
 */
package br.com.alvebex.stories.ui.views.player

import com.garreno.app.ui.stories.model.Stories

private class PageChangeHandler(
    private val stories: List<Stories>,
    private val onLastStory: () -> Unit,
    private val storyIndex: Int,
    private val onPlayingChanged: (Boolean) -> Unit,
) : (Int) -> Unit {
    override fun invoke(page: Int) {
        when {
            // Checked first, so on the last page the playing callback never fires, even when
            // storyIndex matches.
            page == stories.size - 1 -> onLastStory()
            storyIndex == page -> onPlayingChanged(true)
        }
    }
}

internal fun OnSwipe(stories: List<Stories>, onFinish: () -> Unit, page: Int, updateData: (Boolean) -> Unit): (Int) -> Unit =
    PageChangeHandler(stories, onFinish, page, updateData)
