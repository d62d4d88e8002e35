/*
 * Serves as the onPress handler that holds the player paused during a press.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset
import com.google.android.exoplayer2.ExoPlayer

internal class DragPlaybackAction(private val shouldPlay: Boolean, private val player: ExoPlayer) :
    suspend (PressGestureScope, Offset) -> Unit {
    // Unless shouldPlay is set, playback is paused while the press is held.
    override suspend fun invoke(receiver: PressGestureScope, offset: Offset) {
        if (!shouldPlay) {
            player.setPlayWhenReady(false)
            receiver.tryAwaitRelease()
            // tryAwaitRelease returns on release or cancel alike, so playback resumes either way,
            // even if it was paused before the press.
            player.setPlayWhenReady(true)
        }
    }
}
