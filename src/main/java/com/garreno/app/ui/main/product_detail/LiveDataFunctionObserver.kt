/*
 * Wraps a Kotlin function as a LiveData Observer and passes each new value to it.
 */
package com.garreno.app.ui.main.product_detail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataFunctionObserver<T>(private val function : Function1<T, Unit>) : Observer<T>,
                                                                                       FunctionAdapter {
    override fun onChanged(value : T) {
        function.invoke(value)
    }

    override fun getFunctionDelegate() : Function<*> =
        function

    /**
     * Equality and hashCode follow the wrapped function, so two wrappers of the same function
     * compare equal.
     */
    override fun equals(other : Any?) : Boolean =
        other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate

    override fun hashCode() = function.hashCode()
}
