/*
 * Adapts a Kotlin function to a LiveData Observer.
 */
package com.garreno.app.ui.main.home

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

private class LiveDataObserverWrapper : Observer<Any?>, FunctionAdapter {
    private val function: (Any?) -> Any?

    constructor(function: (Any?) -> Any?) {
        this.function = function
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    /**
     * Two wrappers around the same function compare equal and share a hash, so looking up or
     * removing an observer by equality finds the registered one.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()

    override fun hashCode(): Int = function.hashCode()
}
