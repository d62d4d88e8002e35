/*
 * Re-calls ChooseCastMethodScreen with the captured selection callback, lifecycle owner,
 * visibility flag and dismiss callback. It ignores the flags it receives and passes its captured
 * flags through updateChangedFlags.
 */
package com.garreno.app.ui.cast

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.lifecycle.H_2

internal class ChooseCastMethodScreenDialog(
    private val onSelect: (CastMethod) -> Unit,
    private val lifecycleOwner: H_2,
    private val visible: Boolean,
    private val onDismiss: () -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        ChooseCastMethodScreen(onSelect, lifecycleOwner, visible, onDismiss, composer, updateChangedFlags(changed or 0x1))
    }
}
