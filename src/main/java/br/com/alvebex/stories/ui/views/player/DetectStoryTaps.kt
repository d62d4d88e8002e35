/*
 * Sets up tap handling for the story player: a press keeps playingState true until release, and a
 * tap forwards its offset with the element width, read when detection starts, to onSeek.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

private suspend fun PointerInputScope.detectStoryTaps(
    playingState: MutableState<Boolean>,
    onSeek: (Offset, Int) -> Unit,
) = detectTapGestures(
    onLongPress = { },
    onPress = { offset -> pressAndAwaitRelease(offset, playingState) },
    onTap = SeekOffsetCallback(onSeek = onSeek, index = size.width),
)
