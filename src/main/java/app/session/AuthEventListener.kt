/*
 * Logs the outcome of an Amplify auth session fetch, reading the incoming object according to the
 * eventType given at construction.
 */
package app.session

import logging.AppLogger
import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.result.AuthSessionResult
import com.amplifyframework.core.Consumer

class AuthEventListener : Consumer<Any> {
    @JvmField
    val eventType: Int

    constructor(eventType: Int) {
        this.eventType = eventType
    }

    // 0: result of a session fetch, otherwise: a fetch error
    override fun accept(obj: Any) {
        when (eventType) {
            0 -> {
                // Only the identity id result decides success, and the object must be an
                // AWSCognitoAuthSession or the cast throws.
                if ((obj as AWSCognitoAuthSession).identityId.type === AuthSessionResult.Type.SUCCESS) {
                    // Logs only when AppLogger.logLevel is above 0; both paths return, so the
                    // failure log below never runs after a success.
                    if (AppLogger.logLevel() > 0) {
                        AppLogger.log("Amplify - auth success")
                        return
                    }
                    return
                }
                if (AppLogger.logLevel() > 0) {
                    AppLogger.log("Amplify - auth failure")
                }
            }
            else -> {
                val error = obj as AuthException
                if (AppLogger.logLevel() > 0) {
                    AppLogger.log("Amplify - auth error - $error")
                }
            }
        }
    }
}
