package app.haptic

import android.view.HapticFeedbackConstants
import android.view.View
import app.feedback.HapticFeedbackTypes

class HapticFeedbackHelper(private val view: View) {

    /**
     * Zero gives a long-press buzz and the text-handle-move type its own buzz; any other value
     * does nothing.
     */
    fun performHaptic(feedbackConstant: Int) {
        when {
            feedbackConstant == 0 -> {
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            }
            feedbackConstant == HapticFeedbackTypes.textHandleMoveType() -> {
                view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
            }
        }
    }
}
