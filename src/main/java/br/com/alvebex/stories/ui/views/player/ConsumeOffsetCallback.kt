package br.com.alvebex.stories.ui.views.player

import androidx.compose.ui.geometry.Offset

// Accepts the offset without any further action.
internal object ConsumeOffsetCallback : (Offset) -> Unit {
    override fun invoke(it: Offset) {
    }
}
