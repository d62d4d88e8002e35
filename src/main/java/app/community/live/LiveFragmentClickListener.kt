/*
 * Serves several LiveFragment buttons with one listener class, where the selector fixed at
 * construction picks which LiveFragment action each click runs.
 */
package app.community.live

import android.view.View
import com.garreno.app.ui.main.community.live.LiveFragment

class LiveFragmentClickListener(private val fragment: LiveFragment, private val selector: Int) : View.OnClickListener{
    override fun onClick(view: View?) {
        // Selectors outside 0 through 5, negative ones included, all fall through to the close
        // action.
        when(selector){
            0 -> {
                LiveFragment.toggleLike(fragment)
            }
            1 -> {
                LiveFragment.applyVideoOrientation(fragment)
            }
            2 -> {
                // This is the only action called as an instance method; the others go through
                // LiveFragment's static helpers.
                fragment.toggleChatVisibility()
            }
            3 -> {
                LiveFragment.openPostDetail(fragment)
            }
            4 -> {
                LiveFragment.onCallToActionClick(fragment)
            }
            5 -> {
                LiveFragment.sharePost(fragment)
            }
            else -> {
                LiveFragment.onCloseClick(fragment)
            }
        }
    }


}
