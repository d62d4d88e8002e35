package communityfeed

import android.view.View
import androidx.annotation.ColorRes
import com.garreno.app.ui.main.community.CommunityActionRunnable
import com.google.android.material.snackbar.Snackbar

/**
 * What the shared feed logic of BaseCommunityFragment asks of the screen that shows the posts (its
 * posts view). Each feed screen answers through its own view interface, posts.PostFragmentActions
 * or postlist.CommunityView.
 */
interface CommunityListeners {
    fun setLoading(loading: Boolean)
    fun setError(error: Boolean)
    fun setRefreshing(refreshing: Boolean)
    fun hideEmptyState()
    fun stopPlaybackAt(index: Int)
    fun runAfterUpdate(action: CommunityActionRunnable)
    fun showSnackbar(message: String?, @ColorRes color: Int, callback: (Snackbar) -> Unit, anchor: View?)

    fun snackFromRecycler(message: String?, @ColorRes color: Int, callback: (Snackbar) -> Unit, anchor: View?) =
        showSnackbar(message, color, callback, anchor)
    fun stopRefreshing() = setRefreshing(false)
    fun hideShimmer() = setLoading(false)
    /** The loading and error views are set directly, so there is nothing left to apply. */
    fun applyState() {}
    /** The list is emptied once the pending layout pass is done. */
    fun showEmptyState(action: CommunityActionRunnable) = runAfterUpdate(action)
}
