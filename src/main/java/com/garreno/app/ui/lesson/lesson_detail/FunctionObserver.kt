package com.garreno.app.ui.lesson.lesson_detail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * The function observer.
 *
 * @property function the callback.
 */
internal class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    /**
     * Gets the callback function delegate.
     *
     * @return the callback function
     */
    override fun getFunctionDelegate(): Function<*> =
        function

    /**
     * Is call the fun.
     *
     * @param value The new value.
     */
    override fun onChanged(value: Any?) {
        // Forwards every value, null included. Equality and hashCode go by the wrapped function,
        // so observers wrapping the same function count as the same observer.
        function(value)
    }

    /**
     * Determines whether the specified object is equal to the current object.
     * @return true if the specified object  is equal to the current object; otherwise, false.
     * @param other The object to compare with the current object.
     */
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate

    /**
     * Returns the hash code for this instance.
     * @return A 32-bit signed integer hash code.
     */
    override fun hashCode() = function.hashCode()
}
