package br.com.alvebex.stories.ui.views.player

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

internal class DragSeekCallback(
    private val gestureScope: PointerInputScope,
    private val onDrag: (Offset, Int) -> Unit
) : (Offset) -> Unit {

    // Reports the tap offset together with the width of the touch area.
    override fun invoke(offset: Offset) {
        // The width is read at tap time, so it follows later size changes.
        onDrag(offset, gestureScope.size.width)
    }
}
