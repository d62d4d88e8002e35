/*
 * Disposable effect body that, when it leaves composition, pauses the StyledPlayerView and
 * detaches its player; the player itself is not released here.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

import com.google.android.exoplayer2.ui.StyledPlayerView

internal class RememberPlayerView1(
    private val playerView: StyledPlayerView,
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return scope.onDispose {
            playerView.onPause()
            playerView.player = null
        }
    }
}
