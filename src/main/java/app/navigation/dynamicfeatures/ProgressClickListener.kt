/*
 * Runs the wrapped ClickAction on each view click, whichever view was clicked.
 */
package app.navigation.dynamicfeatures

import android.view.View
import app.functions.ClickAction

class ProgressClickListener(@JvmField val onClick: ClickAction) : View.OnClickListener {
    override fun onClick(v: View?) {
        onClick.invoke()
    }
}
