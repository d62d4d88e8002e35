/*
 * Wraps a drawer state object built from an initial DrawerValue and a confirmStateChange callback.
 * It exposes the current value, the offset and a suspending close aimed at DrawerValue.Closed.
 */
package app.ui.layout

import androidx.compose.material.DrawerValue
import androidx.compose.material.J_2
import androidx.compose.material.K_2
import androidx.compose.material.r_2
import functions.Callback2

class DrawerStateHolder(
    initialValue: DrawerValue,
    confirmStateChange: Callback2
) {
    val state = K_2(
        initialValue,
        r_2.c(),
        confirmStateChange,
        J_2.a(),
        r_2.d()
    )

    /**
     * Cast on every read, so a value that is not a DrawerValue throws here.
     */
    val currentValue: DrawerValue
        get() = state.l() as DrawerValue

    /**
     * Must be called from a coroutine; it returns only when the underlying call completes.
     */
    suspend fun close() {
        state.f(DrawerValue.Closed, state.n())
    }

    val offset: Float
        get() = state.t()
}
