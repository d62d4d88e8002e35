package listeners

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** The comment field's focus listener: the soft keyboard goes away when the field loses focus. */
class InputFocusChangeListener : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
