/*
 * Adapts a (Offset, Int) callback into a single-offset tap handler by supplying the fixed index
 * given at construction.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.ui.geometry.Offset

internal class SeekOffsetCallback(
    private val onSeek: (Offset, Int) -> Unit,
    private val index: Int,
) : (Offset) -> Unit {
    override fun invoke(value: Offset) {
        onSeek(value, index)
    }
}
