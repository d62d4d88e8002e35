/*
 * Overridable hooks: addSuppressed uses the reflectively found Throwable method, and
 * createStrategy wraps the current thread's random generator as a Kotlin Random.
 */
package app.util.suppression

import java.util.concurrent.ThreadLocalRandom
import kotlin.random.Random
import kotlin.random.asKotlinRandom

open class ThrowableSuppressor {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Does nothing where Throwable.addSuppressed is unavailable
        SuppressionMethodHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createStrategy(): Random {
        return ThreadLocalRandom.current().asKotlinRandom()
    }
}
