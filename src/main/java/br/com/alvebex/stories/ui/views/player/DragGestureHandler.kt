/*
 * Installs tap detection on a pointer input scope, routing each gesture kind to a handler built
 * from the constructor values.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import com.google.android.exoplayer2.ExoPlayer

internal class DragGestureHandler(
    private val shouldPlay: Boolean,
    private val player: ExoPlayer,
    private val onDrag: (Offset, Int) -> Unit
) {
    suspend operator fun invoke(receiver: PointerInputScope) {
        // Long presses are ignored, while presses and taps go to the playback and seek handlers.
        receiver.detectTapGestures(
            onLongPress = ConsumePointerCallback,
            onPress = DragPlaybackAction(shouldPlay, player),
            onTap = DragSeekCallback(receiver, onDrag)
        )
    }
}
