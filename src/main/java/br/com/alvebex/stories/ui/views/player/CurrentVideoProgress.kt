/*
 * Creates a new mutable Compose state for video progress, starting at 0, on each call.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object CurrentVideoProgress : () -> MutableState<Int> {
    override fun invoke(): MutableState<Int> = mutableStateOf(0)
}

internal fun currentVideoProgress() = CurrentVideoProgress()
