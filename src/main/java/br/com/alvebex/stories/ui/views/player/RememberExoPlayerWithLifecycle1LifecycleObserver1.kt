/*
 * Adapts a Boolean callback into writes to playingState, so the observer's reports become Compose
 * state.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.runtime.MutableState

internal class RememberExoPlayerWithLifecycle1LifecycleObserver1(
    private val playingState: MutableState<Boolean>,
) : (Boolean) -> Unit {

    override fun invoke(playing: Boolean) {
        playingState.value = playing
    }
}
