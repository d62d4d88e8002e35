package com.garreno.app.ui.auth.register

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// SAM adapter: allows a lambda to be passed as a LiveData Observer.
internal class LambdaObserver<T>(private val function: (T?) -> Unit) :
    Observer<T>, FunctionAdapter {

    /**
     * The value is passed through unchanged, and the function takes T?, so null emissions reach
     * it.
     */
    override fun onChanged(value: T) { function(value) }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality and hashCode follow the wrapped function, so two wrappers around one lambda count
     * as the same observer.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()

    override fun hashCode(): Int = function.hashCode()
}
