/*
 * Disposable effect body that ties an ExoPlayer to a LifecycleOwner. It builds
 * GetExoPlayerLifecycleObserver1 with a callback that writes into playingState, registers it with
 * the lifecycle, and unregisters it when the effect leaves composition.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner

import com.google.android.exoplayer2.ExoPlayer

internal class RememberExoPlayerWithLifecycle1(
    private val exoPlayer: ExoPlayer,
    private val lifecycleOwner: LifecycleOwner,
    private val playingState: MutableState<Boolean>,
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // Read once when the effect starts, so later changes to playingState do not alter resume
        // behaviour until the effect is recreated.
        val playWhenReady = playingState.value
        val onPlayingChanged = RememberExoPlayerWithLifecycle1LifecycleObserver1(playingState)
        val lifecycleObserver = GetExoPlayerLifecycleObserver1(exoPlayer, onPlayingChanged, playWhenReady)
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        return scope.onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }
}
