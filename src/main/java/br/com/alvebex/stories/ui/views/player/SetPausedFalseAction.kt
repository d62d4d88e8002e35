/*
 * Callable that clears the shared paused flag each time it is invoked.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.runtime.MutableState

internal class SetPausedFalseAction(private val paused: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        paused.value = false
    }
}
