package com.garreno.app.ui.main.favorites

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards each change to the wrapped function; equal to any other
 * function-adapting observer wrapping the same function.
 */
class LiveDataFunctionObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) = function(value)

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality goes through the wrapped function, so removeObserver with another adapter around
     * the same lambda matches this observer.
     */
    override fun equals(other: Any?): Boolean
            = other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()

    /**
     * Hashes the function so that equal observers hash alike.
     */
    override fun hashCode() = function.hashCode()

}
