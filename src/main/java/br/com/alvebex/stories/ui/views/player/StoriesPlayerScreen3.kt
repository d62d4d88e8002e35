/*
 * Composable wrapper that calls StoriesPlayerScreen with the index, story list and back callback
 * captured at construction.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.runtime.Composable

import com.garreno.app.ui.stories.model.Stories

internal class StoriesPlayerScreen3(
    private val index: Int,
    private val storyIds: List<Stories>,
    private val onBack: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        StoriesPlayerScreen(index, storyIds, onBack)
    }
}
