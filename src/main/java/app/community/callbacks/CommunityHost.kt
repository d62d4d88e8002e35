package app.community.callbacks

/** The feed screen that hosts the post rows: list events, and opening the focused post. */
interface CommunityHost {
    fun onScrolled(dx: Int, dy: Int, fromUser: Boolean)
    fun onRefresh()
    fun onRetryRequested()
    fun onRefreshStarted()
    fun onLoadMoreStarted()
    fun onErrorShown()
    fun onEmptyStateShown()
    fun onListRestored()
    fun onListEmpty()
    fun onPostsCleared()
    fun onPageChanged()
    fun onPageReset()
    fun onPageFinished()
    fun openCurrentPost()
}
