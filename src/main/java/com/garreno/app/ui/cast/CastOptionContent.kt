/*
 * Re-calls CastOption with the captured icon, label and click callback. It ignores the flags it
 * receives and passes its own captured flags through updateChangedFlags.
 */
package com.garreno.app.ui.cast

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class CastOptionContent(
    private val iconRes: Int,
    private val label: String,
    private val onClick: () -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        val nextChanged = updateChangedFlags(changed or 0x1)
        CastOption(iconRes, label, onClick, composer, nextChanged)
    }
}
