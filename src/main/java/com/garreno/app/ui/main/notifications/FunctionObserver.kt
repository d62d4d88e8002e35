/*
 * Wraps a one-argument function as a LiveData Observer that forwards every value to it; equality
 * and hash follow the wrapped function, so two wrappers of one function compare equal.
 */
package com.garreno.app.ui.main.notifications

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        val sameFunction = (other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate)
        return sameFunction
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
