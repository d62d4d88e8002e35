package app.util.suppression

import strategy.DefaultStrategy
import strategy.Strategy

/**
 * Open so that subclasses can replace either behaviour.
 */
open class ThrowableSuppressor {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Does nothing where Throwable.addSuppressed is unavailable
        SuppressionMethodHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createStrategy(): Strategy {
        // Returns a new instance on every call.
        return DefaultStrategy()
    }
}
