package com.garreno.app.ui.stories.preview

import androidx.lifecycle.N_2
import kotlin.jvm.internal.FunctionAdapter

internal class CallbackObserver(private val function: (Any?) -> Unit) :
        N_2<Any?>, FunctionAdapter {

    override fun b(o: Any?) {
        function.invoke(o)
    }

    /**
     * Equality and hashCode depend only on the wrapped function, so two wrappers of one lambda
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is N_2<*> && other is FunctionAdapter)
            return function == other.getFunctionDelegate()
        return false
    }

    override fun hashCode(): Int = function.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
