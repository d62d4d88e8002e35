package postlist

import com.garreno.app.ui.main.community.CommunityActionRunnable
import communityfeed.CommunityListeners

/** The private tag screen's side of the feed logic, in its own words. */
interface CommunityView : CommunityListeners {
    fun setErrorVisible(visible: Boolean)
    fun setLoadingVisible(visible: Boolean)
    fun refreshItemAt(position: Int)
    fun hideEmptyLayout()
    fun hideRefreshIndicator()
    fun postToRecycler(runnable: CommunityActionRunnable)
    /** Called by the pull-to-refresh; the screen reloads on false. */
    fun onRefreshStateChanged(refreshing: Boolean) {}

    override fun setLoading(loading: Boolean) = setLoadingVisible(loading)
    override fun setError(error: Boolean) = setErrorVisible(error)
    override fun setRefreshing(refreshing: Boolean) { if (!refreshing) hideRefreshIndicator() }
    override fun hideEmptyState() = hideEmptyLayout()
    override fun stopPlaybackAt(index: Int) = refreshItemAt(index)
    override fun runAfterUpdate(action: CommunityActionRunnable) = postToRecycler(action)
}
