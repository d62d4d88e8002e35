/*
 * Holds an ordered list of values and returns the first one that is an instance of a requested
 * class.
 */
package app.di.params

import kotlin.reflect.KClass

open class DefinitionParameters(val values: List<Any?>) {

    open fun <T : Any> firstOfType(clazz: KClass<*>): T? {
        // Scans in list order, so the earliest match wins; no match gives null.
        return values.find { clazz.isInstance(it) } as? T
    }

    final override fun toString(): String = "DefinitionParameters${values.toList()}"
}
