package app.haptic

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

class HapticFeedbackHelper(private val view: View) {

    /**
     * LongPress gives a long-press buzz and the text-handle-move type its own buzz; any other value
     * does nothing.
     */
    fun performHaptic(feedbackConstant: HapticFeedbackType) {
        when {
            feedbackConstant == HapticFeedbackType.LongPress -> {
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            }
            feedbackConstant == HapticFeedbackType.TextHandleMove -> {
                view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
            }
        }
    }
}
