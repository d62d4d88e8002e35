/*
 * Wraps a lambda as a LiveData Observer and bases equals and hashCode on that lambda, so two
 * wrappers around the same function instance count as equal.
 */
package com.garreno.app.ui.main.community.create_post

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        val observer = (other as? Observer<*>) as? FunctionAdapter
        return this.getFunctionDelegate() == observer?.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
