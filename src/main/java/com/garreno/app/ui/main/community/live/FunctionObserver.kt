/*
 * Wraps a Kotlin function as a LiveData Observer, with equality and hash taken from the wrapped
 * function.
 */
package com.garreno.app.ui.main.community.live

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: Function1<T?, Unit>) : Observer<T?>, FunctionAdapter {
    override fun onChanged(data: T?) {
        function.invoke(data)
    }

    /**
     * Any Observer that is also a FunctionAdapter with the same delegate counts as equal, not only
     * another FunctionObserver.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*>
            && other is FunctionAdapter
            && function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = function.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
