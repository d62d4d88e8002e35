/*
 * Tracks one current text input session. Starting a session starts platform input and replaces the
 * stored session without stopping the previous one. Ending a session stops platform input only if
 * that session is still the current one.
 */
package app.textinput

import androidx.compose.ui.text.input.k_2
import java.util.concurrent.atomic.AtomicReference

class TextInputSessionManager(
    private val platformTextInputService: PlatformTextInputService
) {
    private val currentSession = AtomicReference<TextInputSession?>(null)

    fun startSession(
        value: k_2,
        imeOptions: ImeOptions,
        onEditCommand: (List<TextEditCommand>) -> Unit,
        onImeAction: (ImeAction) -> Unit
    ): TextInputSession {
        platformTextInputService.startInput(value, imeOptions, onEditCommand, onImeAction)

        val session = TextInputSession(this, platformTextInputService)
        currentSession.set(session)
        return session
    }

    fun endSession(session: TextInputSession) {
        // compareAndSet turns a stale session's end call into a no-op, so it cannot stop input
        // that belongs to a newer session.
        if (currentSession.compareAndSet(session, null)) {
            platformTextInputService.stopInput()
        }
    }

    fun getCurrentSession(): TextInputSession? {
        return currentSession.get()
    }

    fun hideKeyboard() {
        platformTextInputService.hideSoftwareKeyboard()
    }
}
