/*
 * Wraps a one-argument function as a LiveData Observer that passes each changed value straight to
 * it, with equality and hashing taken from that wrapped function.
 */
package com.garreno.app.ui.main.community

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class CallbackObserver(val kind: Int, function: (Any?) -> Any?) :
    Observer<Any?>, FunctionAdapter {
    private val callback: (Any?) -> Any?

    init {
        this.callback = function
    }

    override fun onChanged(value: Any?) {
        this.callback.invoke(value)
    }

    /**
     * Equal to any observer that exposes the same function delegate, which keeps it consistent
     * with hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && this.callback == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return this.callback.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = this.callback
}
