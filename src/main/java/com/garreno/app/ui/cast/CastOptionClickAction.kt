/*
 * Wraps a click callback as a function object that forwards each call unchanged.
 */
package com.garreno.app.ui.cast

internal class CastOptionClickAction(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick.invoke()
    }
}
