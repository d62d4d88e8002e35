/*
 * On each click of the attached view, tells the community fragment that the user view is shown by
 * passing true.
 */
package app.community.callbacks

import android.view.View

import com.garreno.app.ui.main.community.CommunityFragment

@Suppress("NAME_SHADOWING")
class CommunityShowListener(private val fragment: CommunityFragment) : View.OnClickListener {
	override fun onClick(v: View) {
		fragment.onUserVisibilityChanged(true)
	}
}
