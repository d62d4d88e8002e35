/*
 * Forwards an offset and an integer unchanged to the wrapped onChange function.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.ui.geometry.Offset

private class IndexedSeekCallback(
    private val onChange: (Offset, Int) -> Unit,
) : (Offset, Int) -> Unit {
    override fun invoke(first: Offset, second: Int) {
        onChange(first, second)
    }
}
