/*
 * Adapts a plain Kotlin function into a LiveData Observer that passes each changed value straight
 * to it.
 */
package com.garreno.app.ui.lesson.get_lesson

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return function

    }

    override fun onChanged(t: T) {
        function(t)
    }

    /**
     * Equal to any Observer that is also a FunctionAdapter wrapping the same function, and
     * hashCode matches that rule.
     */
    override fun equals(other: Any?): Boolean {
        return (other is Observer<*> &&
                other is FunctionAdapter
                && function == other.getFunctionDelegate())
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
