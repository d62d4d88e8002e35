package app.ui.lesson

import android.view.View

import com.garreno.app.ui.main.MainFragment

class BottomDividerRunnable(val fragment: MainFragment, val mode: Int) :
    Runnable {

    override fun run() {
        // mode picks the action: 0 hides the divider, 1 refreshes the whole view, anything else
        // shows it.
        when (mode) {
            0 -> try {
                fragment.binding.bottomDivider.setVisibility(View.GONE)
            } catch (e: Exception) {
                // Hiding the divider is best effort; failures are ignored
            }
            1 -> fragment.refreshView()
            else -> fragment.binding.bottomDivider.setVisibility(View.VISIBLE)
        }
    }
}

/** Lays the main fragment's view out again. */
private fun MainFragment.refreshView() {
    view?.requestLayout()
}
