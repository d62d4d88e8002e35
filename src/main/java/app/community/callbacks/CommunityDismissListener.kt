/*
 * On each dismiss event, tells the community fragment that the user view is hidden by passing
 * false to onUserVisibilityChanged.
 */
package app.community.callbacks

import com.garreno.app.ui.main.community.CommunityFragment

import listeners.DismissListener

@Suppress("NAME_SHADOWING")
class CommunityDismissListener(private val fragment: CommunityFragment) : DismissListener {
	override fun onDismiss() {
		fragment.onUserVisibilityChanged(false)
	}
}
