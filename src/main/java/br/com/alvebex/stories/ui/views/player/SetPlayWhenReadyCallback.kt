/*
 * Sets the player's playWhenReady to the fixed flag on each call, ignoring the player view it
 * receives.
 */
package br.com.alvebex.stories.ui.views.player

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView

internal class SetPlayWhenReadyCallback(private val player: ExoPlayer, private val playWhenReady: Boolean) : (StyledPlayerView) -> Unit {
    override fun invoke(it: StyledPlayerView) {
        player.setPlayWhenReady(playWhenReady)
    }
}
