package br.com.alvebex.stories.ui.views.player

import androidx.compose.ui.geometry.Offset

// Long presses are accepted without any further action.
internal object ConsumePointerCallback : (Offset) -> Unit {
    /**
     * Being non-null, this keeps a held press from ending in onTap.
     */
    override fun invoke(it: Offset) {
    }
}
