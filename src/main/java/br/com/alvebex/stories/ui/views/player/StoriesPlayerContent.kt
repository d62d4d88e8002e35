/*
 * Wraps a StoriesPlayer call as a composable lambda over a Composer and flags, keeping all player
 * arguments fixed at construction.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.geometry.Offset

internal class StoriesPlayerContent(
    private val items: List<Any>,
    private val page: Int,
    private val playing: Boolean,
    private val visible: Boolean,
    private val enabled: Boolean,
    private val loading: Boolean,
    private val onPageChanged: (Offset, Int) -> Unit,
    private val onClose: (Int) -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, force: Int) {
        // The stored changed flags, with their lowest bit set, pass through updateChangedFlags
        // before reaching StoriesPlayer.
        StoriesPlayer(items, page, playing, visible, enabled, loading, onPageChanged, onClose, composer, updateChangedFlags(changed or 1))
    }
}
