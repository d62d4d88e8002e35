/*
 * Passes the plain action mode callbacks to the helper, as the floating variant does but with no
 * content rectangle. Creation always returns true.
 */
package app.ui.textactions

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

class ActionModeCallbackAdapter(private val callback: TextActionModeHelper) : ActionMode.Callback {
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = this.callback.handleMenuItemClick(mode, item)

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        this.callback.populateMenu(mode, menu)
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode?) = this.callback.onDestroy()

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = this.callback.refreshMenu(mode, menu)
}
