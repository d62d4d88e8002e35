package app.ui.input

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/** Hands the field's text to [onDone] when the keyboard's search/done key is pressed on [view]. */
class EditorActionListener(private val view: TextView, private val onDone: (String) -> Unit) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE) return false
        onDone(view.text.toString())
        return true
    }
}
