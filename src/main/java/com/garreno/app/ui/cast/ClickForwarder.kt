/*
 * Forwards each call to the wrapped click callback. The top bar remembers one instance per onBack.
 */
package com.garreno.app.ui.cast

internal class ClickForwarder(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick.invoke()
    }
}
