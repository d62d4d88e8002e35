/*
 * Play/pause button for the stories player. A click clears the shared paused flag, then saves the
 * current progress through the view model in a coroutine launched on the supplied scope.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import br.com.alvebex.stories.viewmodel.StoryViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PlayPauseButtonContent(
    private val coroutineScope: CoroutineScope,
    private val paused: MutableState<Boolean>,
    private val viewModel: StoryViewModel,
    private val progress: MutableState<Int>,
) {
    @Composable
    operator fun invoke() {
        IconButton(onClick = {
            paused.value = false
            coroutineScope.launch {
                // progress.value is read when the coroutine body runs, not when the click happens.
                viewModel.saveProgress(progress.value)
            }
        }, content = StoriesPlayerButtonContents.playPauseIcon)
    }
}
