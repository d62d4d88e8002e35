/*
 * Writes each received value directly into the wrapped index state.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.runtime.MutableState

private class PageIndexUpdater(
    private val indexState: MutableState<Int>,
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        indexState.value = value
    }
}
