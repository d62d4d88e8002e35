/*
 * Resume button for the stories player. A click only sets the shared paused state to false and
 * saves no progress.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ResumeButtonContent(
    private val paused: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke() {
        IconButton(onClick = {
            paused.value = false
        }, content = StoriesPlayerButtonContents.resumeIcon)
    }
}
