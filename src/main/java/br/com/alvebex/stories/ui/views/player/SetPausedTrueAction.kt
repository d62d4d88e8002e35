/*
 * Callable that sets the shared paused flag each time it is invoked.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.runtime.MutableState

internal class SetPausedTrueAction(private val paused: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        paused.value = true
    }
}
