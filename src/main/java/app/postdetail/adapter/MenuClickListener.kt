/*
 * Click listener that maps actionType to a post detail action: 0 builds and shows the suggest-post
 * dialog, 1 calls the fragment's primary click handler, 2 its action handler, and any other value
 * its secondary click handler.
 */
package app.postdetail.adapter

import android.view.View
import app.ui.listeners.FragmentDialogClickListener
import com.garreno.app.R
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import compat.DialogClickListener as DialogButtonListener

class MenuClickListener(
    val fragment: PostDetailFragmentV2,
    val actionType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.actionType) {
            0 -> {
                // The positive button hands the fragment and code 1 to
                // FragmentDialogClickListener, and the negative button uses the compat
                // DialogClickListener built with 14; what those codes do is decided inside those
                // listeners.
                MaterialAlertDialogBuilder(this.fragment.requireContext()).setMessage(this.fragment.getString(R.string.suggest_me_post_msg)).setTitle(this.fragment.getString(R.string.suggest_me_post)).setPositiveButton(this.fragment.getString(R.string.suggest_me_post_confirm), FragmentDialogClickListener(this.fragment, 1)).setNegativeButton(this.fragment.getString(R.string.cancel), DialogButtonListener(14)).show()
            }
            1 -> {
                PostDetailFragmentV2.onPrimaryViewClick(this.fragment)
            }
            2 -> {
                this.fragment.onActionViewClick()
            }
            else -> {
                PostDetailFragmentV2.onSecondaryViewClick(this.fragment)
            }
        }
    }
}
