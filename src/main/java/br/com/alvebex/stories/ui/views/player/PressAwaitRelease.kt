/*
 * Sets playingState true for the length of a press and false once it ends, whether by release or
 * by an exception from awaitRelease.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal suspend fun PressGestureScope.pressAndAwaitRelease(
    offset: Offset,
    playingState: MutableState<Boolean>,
) {
    playingState.value = true
    try {
        awaitRelease()
    } catch (e: Exception) {
        // A cancelled press is handled like a release.
    }
    playingState.value = false
}
