/*
 * Re-calls MediaRouteButtonOption with the captured text and state. It ignores the flags it
 * receives and passes its captured flags through updateChangedFlags.
 */
package com.garreno.app.ui.cast

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags

internal class MediaRouteButtonContent(
    private val text: String,
    private val state: State<Boolean>,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        val nextChanged = updateChangedFlags(changed or 0x1)
        MediaRouteButtonOption(text, state, composer, nextChanged)
    }
}
