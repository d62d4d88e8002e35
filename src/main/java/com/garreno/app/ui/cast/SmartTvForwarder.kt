/*
 * Turns a no-argument click into onSelect(CastMethod.SMART_TV) for the Smart TV option.
 */
package com.garreno.app.ui.cast

internal class SmartTvForwarder(private val onSelect: (CastMethod) -> Unit) : () -> Unit {
    override fun invoke() {
        onSelect.invoke(CastMethod.SMART_TV)
    }
}
