package app.ui.dialog

import android.view.View
import app.functions.ClickAction

/**
 * A [View.OnClickListener] that calls a [ClickAction].
 *
 * @param action The action that is called when the view is clicked.
 */
class ClickDispatcher(
    @JvmField val type: Int,
    @JvmField val action: ClickAction) : View.OnClickListener {
    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: View?) {
        // Every type, known or not, ends in the same action call, and the clicked view is ignored.
        when(type) {
            0 -> action()
            1 -> action()
            else -> action()
        }
    }
}
