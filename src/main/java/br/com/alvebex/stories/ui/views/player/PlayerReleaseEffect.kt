/*
 * Produces the disposable-effect result for a player by wrapping it in PlayerReleaser, whose
 * dispose runs when the effect leaves composition.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.google.android.exoplayer2.ExoPlayer

internal class PlayerReleaseEffect(private val player: ExoPlayer) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(it: DisposableEffectScope): DisposableEffectResult {
        return PlayerReleaser(player, 0)
    }
}
