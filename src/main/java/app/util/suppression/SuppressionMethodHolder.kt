package app.util.suppression

import java.lang.reflect.Method

// Throwable methods looked up reflectively; null where the runtime lacks them
internal object SuppressionMethodHolder {
    val addSuppressedMethod: Method?
    val getSuppressedMethod: Method?

    init {
        val methods = Throwable::class.java.methods
        // Matches only the overload with a single Throwable parameter. Both lookups run once, when
        // the object is first used.
        addSuppressedMethod = methods.firstOrNull { method ->
            method.name == "addSuppressed" &&
                method.parameterTypes.singleOrNull() == Throwable::class.java
        }

        // Matched by name alone.
        getSuppressedMethod = methods.firstOrNull { it.name == "getSuppressed" }
    }
}
