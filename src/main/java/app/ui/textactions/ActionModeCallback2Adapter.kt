/*
 * Passes the floating action mode callbacks to the helper. onCreateActionMode always returns true
 * so the mode starts, and onGetContentRect copies the helper's rectangle into outRect.
 */
package app.ui.textactions

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

class ActionModeCallback2Adapter constructor(private val callback: TextActionModeHelper) : ActionMode.Callback2() {
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = this.callback.handleMenuItemClick(mode, item)

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        this.callback.populateMenu(mode, menu)
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode?) = this.callback.onDestroy()

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return this.callback.refreshMenu(mode, menu)
    }

    override fun onGetContentRect(mode: ActionMode?, view: View?, outRect: Rect?) {
        val contentRect = this.callback.getContentRect()
        // The four values fill left, top, right and bottom in that order, and toInt truncates, so
        // 10.7 becomes 10.
        outRect?.set(contentRect.h().toInt(), contentRect.k().toInt(), contentRect.i().toInt(), contentRect.d().toInt())
    }
}
