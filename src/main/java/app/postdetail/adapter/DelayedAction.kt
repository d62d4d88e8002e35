/*
 * Runnable whose actionType picks one UI step on the post detail fragment's binding: 0 hides the
 * loading layout, 1 hides the comment popup and then hides system UI, and any other value makes
 * the content layout redraw and re-measure.
 */
package app.postdetail.adapter

import android.view.View
import app.util.AppUtils
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2

class DelayedAction(
    val fragment: PostDetailFragmentV2,
    val actionType: Int
) : Runnable {
    override fun run() {
        when (this.actionType) {
            0 -> {
                try {
                    // Any exception here is caught and ignored, so this step fails silently.
                    this.fragment.binding.loadingLayout.setVisibility(View.GONE)
                } catch (e: Exception) {
                }
            }
            1 -> {
                this.fragment.binding.commentPopup.root.setVisibility(View.GONE)
                val activity = this.fragment.requireActivity()
                AppUtils.hideSystemUi(this.fragment)
            }
            else -> {
                try {
                    this.fragment.binding.contentLayout.invalidate()
                    this.fragment.binding.contentLayout.requestLayout()
                } catch (e: Exception) {
                }
            }
        }
    }
}
