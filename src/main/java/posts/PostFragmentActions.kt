/*
 * Maps the feed logic's CommunityListeners calls onto the community screen's own methods. The five
 * overrides at the end forward loading, error, empty-state, per-item playback stop and deferred
 * actions, and implementers supply the rest.
 */
package posts

import com.garreno.app.ui.main.community.CommunityActionRunnable
import com.garreno.app.ui.main.community.PendingAction
import com.garreno.persistence.model.ASong
import communityfeed.CommunityListeners

/** The community feed screen's side of the feed logic, in its own words. */
interface PostFragmentActions : CommunityListeners {
    fun refreshContent()
    fun postOnLayout(action: PendingAction)
    fun onHeaderAction()
    fun onFooterAction()
    fun onEmptyAction()
    fun onRetryAction()
    fun onInfoAction()
    fun onStartAction()
    fun onStopAction()
    fun hideEmpty()
    fun showError(show: Boolean)
    fun showLoading(show: Boolean)
    fun refreshItemAt(index: Int)
    fun onSongSelected(song: ASong)

    override fun setLoading(loading: Boolean) = showLoading(loading)
    override fun setError(error: Boolean) = showError(error)
    override fun hideEmptyState() = hideEmpty()
    /**
     * Stopping playback at an index is done by redrawing that row.
     */
    override fun stopPlaybackAt(index: Int) = refreshItemAt(index)
    override fun runAfterUpdate(action: CommunityActionRunnable) = postOnLayout(action)
}
