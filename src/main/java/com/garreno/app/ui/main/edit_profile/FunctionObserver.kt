/*
 * Adapts a one-argument function to an Observer. Equality and hash follow the wrapped function, so
 * a new wrapper around the same function equals one already registered, for example when removing
 * it.
 */
package com.garreno.app.ui.main.edit_profile

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        val shouldEqual = other is Observer<*> && other is FunctionAdapter

        return if (shouldEqual) {
            function == (other as FunctionAdapter).getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int = function.hashCode()
}
