package app.errors

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Sends a caught exception to Crashlytics as a non-fatal. */
object ErrorLogger {
    fun log(throwable: Throwable) = FirebaseCrashlytics.getInstance().recordException(throwable)
}
