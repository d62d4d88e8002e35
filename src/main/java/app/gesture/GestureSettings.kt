package app.gesture

/** Options of the pinch-zoom overlay (app.zoom): hide the system bars while zooming, animate the reset. */
class GestureSettings {
    fun shouldHideSystemUi(): Boolean = true

    fun shouldAnimateReset(): Boolean = true
}
