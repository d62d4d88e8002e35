/*
 * Maps a tap to a direction flag using integer division: with width 1080, an x of 540 or more
 * passes true to onTap, and a smaller x passes false.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.ui.geometry.Offset

private class OnTapCallback(
    private val onTap: (Boolean) -> Unit,
) : (Offset, Int) -> Unit {
    override fun invoke(offset: Offset, width: Int) {
        onTap(offset.x >= width / 2)
    }
}

internal fun onTap(updateData: (Boolean) -> Unit): (Offset, Int) -> Unit = OnTapCallback(updateData)
