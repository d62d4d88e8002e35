/*
 * Runs a community feed screen: it loads pages of posts and a stories strip through
 * CommunityViewModel, hides posts whose id or author was reported, and navigates to tag, post,
 * live, story and create screens. Results arrive in two ways, both set up in onCreate: as fragment
 * results from the create and detail screens, and as local broadcasts for story and post updates.
 * Paging is gated by hasMorePages and viewReady, and the row holding the inline video player is
 * postAdapter.focusId. postAdapter and baseCommunityListeners are lateinit and must be set before
 * the feed methods run. setObservers needs the view, since it observes with viewLifecycleOwner.
 */
package com.garreno.app.ui.main.community

import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.main.community.create_post.SelectPostTypeNavAction
import com.garreno.app.ui.main.product_detail.web_videoplayer.WebVideoPlayerFragment
import com.garreno.app.ui.stories.model.Stories
import com.garreno.persistence.model.ASong
import com.garreno.persistence.model.CommunityRequest
import com.garreno.persistence.model.CommunityTag
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.ReportedPosts
import com.google.android.material.transition.MaterialSharedAxis
import app.community.callbacks.CommunityHost
import communityfeed.CommunityListeners
import app.community.callbacks.PostAdapter
import app.community.callbacks.TagVisibilityRunnable
import app.lesson.detail.LessonDetailListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import g4.PrivateTagPostsFragmentDirections
import app.ui.stories.StoriesAdapter
import stories.StoriesListener
import storiesui.StoriesAdapterWrapper

open class BaseCommunityFragment :
    BaseFragment(),
    CommunityHost,
    LessonDetailListener,
    StoriesListener {

    /**
     * False while a reload or page request is in flight. onPostsLoaded sets it again, true only
     * when the page held at least 15 posts; together with viewReady it decides isReadyToLoad.
     */
    internal var hasMorePages = true
    /**
     * Set true by initViews or initRecycler; until then isReadyToLoad is false whatever
     * hasMorePages says.
     */
    internal var viewReady = false
    /**
     * -1 stands for no tag. It is set for public tags in onNewPostTagSelected and by
     * applyTagFilter, and read back by currentTagFilter.
     */
    var selectedTagId = -1
    /**
     * Runs on the main thread the delayed TagVisibilityRunnable posts from the create-post result
     * and from refreshAfterDelay.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    var communityTag: CommunityTag? = null
    /**
     * One player instance is reused across rows: playVideoInline creates it on first use and only
     * changes its URL after that, and clearVideoFragment drops it.
     */
    private var videoFragment: WebVideoPlayerFragment? = null
    /**
     * Created once in onViewCreated and kept across view recreation, so loaded stories survive a
     * return from the back stack.
     */
    private lateinit var storiesAdapter: StoriesAdapter
    protected lateinit var storiesAdapterWrapper: StoriesAdapterWrapper
    /**
     * Passed on when opening a tag screen; -1 is sent when it is null.
     */
    protected var selectedIndex: Int? = null
    protected var listInitialized = false
        private set
    protected var listHelper: CommunityScrollListener? = null
        private set
    /**
     * Lets onNewPostTagSelected open a private tag screen once; it is cleared after that
     * navigation and set again when a public tag is chosen.
     */
    internal var pendingPrivateOpen = true
    /**
     * One receiver class serves both broadcasts, told apart by its second argument; this one is
     * registered with storyFilter and the next one with postFilter.
     */
    private val storyUpdateReceiver = StoriesUpdateReceiver(this, 1)
    private val postUpdateReceiver = StoriesUpdateReceiver(this, 0)
    private val storyFilter = IntentFilter("STORY_HAS_BEEN_UPDATED")
    private val postFilter = IntentFilter("POST_HAS_BEEN_UPDATED")

    protected lateinit var baseCommunityListeners: CommunityListeners
    /**
     * Lazy because requireContext only works once the fragment is attached; the first read is in
     * setObservers.
     */
    private val _workManager by lazy { WorkManager.getInstance(requireContext().applicationContext) }
    protected lateinit var postAdapter: PostAdapter
    val viewModel: CommunityViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Result of the create-post screen. On API 33 and later the tag is read with the typed
        // getParcelable; before that it uses the deprecated untyped call plus an as? cast, so a
        // value of another type yields null. After a 1000 ms delay TagVisibilityRunnable runs with
        // mode 0. Any exception is swallowed, including the one thrown when baseCommunityListeners
        // is not set yet.
        setFragmentResultListener("request_key_create_post") { _: String, bundle: Bundle ->
            val createdTag =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("key_new_post_tag", CommunityTag::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<Parcelable>("key_new_post_tag") as? CommunityTag
                }

            try {
                createdTag?.let { tag ->
                    baseCommunityListeners.setLoading(true)
                    mainHandler.postDelayed(TagVisibilityRunnable(tag, this, 0), 1000L)
                }
            } catch (_: Exception) {}
        }

        // Result of the post detail screen. A null type equals none of the strings, so it falls to
        // the last branch, which replaces the post in place. "delete" removes the row and shows a
        // success snackbar, "report" removes it without a message, and "block" reloads the whole
        // list. The app rating request runs after every result, even without a post. If the host
        // is not MainActivity, the cast throws there and the catch ends the handler.
        setFragmentResultListener("request_post_detail") { _: String, bundle: Bundle ->
            try {
                val post = if (bundle.containsKey("post")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle.getParcelable("post", Post::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        bundle.getParcelable<Parcelable>("post") as? Post
                    }
                } else null

                val type = bundle.getString("type")

                post?.let { p ->
                    when {
                        type.equals("delete", ignoreCase = false) -> {
                            postAdapter.removePost(p)
                            baseCommunityListeners.snackFromRecycler(
                                getString(R.string.deleted_post_msg),
                                R.color.snackbar_background_success,
                                {},
                                getMainFragment()?.binding?.bottomNavigationView
                            )
                        }
                        type.equals("report", ignoreCase = false) -> postAdapter.removePost(p)
                        type.equals("block", ignoreCase = false) -> reloadPosts(false)
                        else -> postAdapter.replacePost(p, true, false)
                    }
                }
                (requireActivity() as MainActivity).requestAppRating()
            } catch (_: Exception) {}
        }

        // Registered for the fragment's whole life rather than its view's, matching the unregister
        // in onDestroy, so updates still arrive while the view is gone.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(storyUpdateReceiver, storyFilter)
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(postUpdateReceiver, postFilter)
    }

    /**
     * Final so that no subclass can skip unregistering both receivers.
     */
    final override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(storyUpdateReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(postUpdateReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a subclass that itself implements CommunityListeners gets this field set; otherwise
        // every call through it throws for an unset lateinit.
        if (this is CommunityListeners) baseCommunityListeners = this
        // The stories strip is enabled only when the user is logged in and the remote config
        // allows stories. PREVENT_WHEN_EMPTY makes the RecyclerView hold back scroll restoration
        // until the adapter has items. The wrapper starts with an empty stories list so it can be
        // attached before any stories arrive.
        if (!this::storiesAdapter.isInitialized) {
            storiesAdapter = StoriesAdapter(this, getUserSession().isLoggedIn() && config.isStoriesEnabled())
            storiesAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            storiesAdapter.setHasStableIds(true)
            storiesAdapter.submitStories(ArrayList())

            storiesAdapterWrapper = StoriesAdapterWrapper()
            storiesAdapterWrapper.setHasStableIds(true)
            storiesAdapterWrapper.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            storiesAdapterWrapper.setAdapters(listOf(storiesAdapter))
        }
    }

    /** The inline player sits in a row's container, which goes with the view, so the player goes too. */
    override fun onDestroyView() {
        // With no focused row (focusId null) nothing is removed. postAdapter must already be set
        // here, since this runs on every view teardown.
        resetItemIfPresent(postAdapter.focusId)
        super.onDestroyView()
    }

    /**
     * These host callbacks do nothing here. The ones not marked final may get a body in a
     * subclass; the final ones stay empty for every feed screen.
     */
    override fun onScrolled(dx: Int, dy: Int, fromUser: Boolean) {}

    override fun onRefresh() {}

    override fun onRetryRequested() {}

    override fun onRefreshStarted() {}

    override fun onLoadMoreStarted() {}

    override fun onErrorShown() {}

    override fun onEmptyStateShown() {}

    final override fun onListRestored() {}

    final override fun onListEmpty() {}

    override fun onPostsCleared() {}

    final override fun onPageChanged() {}

    final override fun onPageReset() {}

    final override fun onPageFinished() {}

    /**
     * focusId is used as a list position. A null entry at that position is skipped; otherwise the
     * post opens as a normal tap would.
     */
    final override fun openCurrentPost() {
        postAdapter.focusId?.let { index ->
            postAdapter.items[index]?.let { post ->
                onPostClick(index, post, false)
            }
        }
    }

    override fun onSongChanged(song: ASong) {}

    fun sharePost(item: Post) {
        // The share count is requested before the chooser opens, so it is sent even when no app
        // can take the text; a missing id is sent as 0.
        viewModel.requestShareCount(item.id ?: 0)
        val urlShare = item.url_share
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, "" + urlShare)
        // If the chooser cannot be started, the error is logged and a generic error snackbar is
        // shown above the bottom navigation.
        try {
            startActivity(Intent.createChooser(shareIntent, getString(R.string.action_share)))
        } catch (e: Exception) {
            e.printStackTrace()
            baseCommunityListeners.snackFromRecycler(
                getString(R.string.error_generic_msg),
                R.color.snackbar_background,
                {},
                getMainFragment()?.binding?.bottomNavigationView
            )
        }
    }

    fun reportPost(item: Post) {
        // item.id must be non-null, or the !! throws. The id list is stored under "reported_posts"
        // without duplicates, and onPostsLoaded filters against it, so the post stays hidden after
        // the reload below.
        val reportedPostIds = storage().get(ReportedPosts::class.java, "reported_posts")?.ids ?: ArrayList()
        if (!reportedPostIds.contains(item.id!!)) {
            reportedPostIds.add(item.id!!)
            storage().put(ReportedPosts(reportedPostIds), "reported_posts")
        }
        viewModel.removePost(item.id ?: 0)
        reloadPosts(false)
        baseCommunityListeners.snackFromRecycler(
            getString(R.string.report_post_success_msg),
            R.color.bg_success,
            {},
            getMainFragment()?.binding?.bottomNavigationView
        )
    }

    fun reportUser(item: Post) {
        // A post without an author is recorded as user 0. Ids go to "reported_users", which
        // onPostsLoaded uses to hide every post by that user, not just this one.
        val userId = item.appuser_id ?: 0
        val reportedUserIds = storage().get(ReportedPosts::class.java, "reported_users")?.ids ?: ArrayList()
        if (!reportedUserIds.contains(userId)) {
            reportedUserIds.add(userId)
            storage().put(ReportedPosts(reportedUserIds), "reported_users")
        }
        viewModel.removePost(item.id ?: 0)
        reloadPosts(false)
        baseCommunityListeners.snackFromRecycler(
            getString(R.string.report_user_success_msg),
            R.color.snackbar_background_success,
            {},
            getMainFragment()?.binding?.bottomNavigationView
        )
    }

    fun blockUser(item: Post) {
        // Writes the same "reported_users" list as reportUser; only the snackbar message differs.
        val userId = item.appuser_id ?: 0
        val reportedUserIds = storage().get(ReportedPosts::class.java, "reported_users")?.ids ?: ArrayList()
        if (!reportedUserIds.contains(userId)) {
            reportedUserIds.add(userId)
            storage().put(ReportedPosts(reportedUserIds), "reported_users")
        }
        viewModel.removePost(item.id ?: 0)
        reloadPosts(false)
        baseCommunityListeners.snackFromRecycler(
            getString(R.string.block_user_success_msg),
            R.color.snackbar_background_success,
            {},
            getMainFragment()?.binding?.bottomNavigationView
        )
    }

    fun onNewPostTagSelected(newPostSelectedTag: CommunityTag) {
        // There are three cases. A private tag opens its own tag screen, but only from a screen
        // other than PrivateTagPostsFragment, and only once until a public tag resets
        // pendingPrivateOpen. A public tag (private == false) becomes the selection and the list
        // reloads; a missing id becomes -1. Anything else stops paging and empties the list, for
        // example private == null or a private tag picked on the private screen.
        if (newPostSelectedTag.private == true && this::class.java.simpleName != "PrivateTagPostsFragment" && pendingPrivateOpen) {
            openTagPosts(newPostSelectedTag, false)
            pendingPrivateOpen = false
        } else if (newPostSelectedTag.private == false) {
            val tagId = newPostSelectedTag.id ?: -1
            selectedTagId = tagId
            communityTag = newPostSelectedTag
            pendingPrivateOpen = true
            reloadPosts(tagId != -1)
        } else {
            hasMorePages = false
            resetItemIfPresent(postAdapter.focusId)
            postAdapter.clear()
        }
    }

    internal fun onPostsLoaded(list: ArrayList<Post?>?) {
        baseCommunityListeners.hideShimmer()
        baseCommunityListeners.setRefreshing(false)
        // A full page has 15 posts; a shorter one is the last page
        hasMorePages = list != null && list.size >= 15
        // hasMorePages was computed from the unfiltered list. A page of 15 with 2 reported posts
        // shows 13 rows yet still allows the next page.
        val reportedPostIds = storage().get(ReportedPosts::class.java, "reported_posts")?.ids ?: ArrayList()
        val reportedUserIds = storage().get(ReportedPosts::class.java, "reported_users")?.ids ?: ArrayList()
        val filteredPosts = list?.filter { post ->
            !reportedPostIds.contains(post?.id) && !reportedUserIds.contains(post?.appuser_id)
        }

        // The empty state shows only when the adapter holds no real rows and nothing survived
        // filtering. A later empty page, with rows already shown, goes to the else branch, which
        // adds nothing and hides the empty state. The whole adapter list is then saved through the
        // view model.
        if (postAdapter.countRealItems() == 0 && filteredPosts.isNullOrEmpty()) {
            baseCommunityListeners.showEmptyState(CommunityActionRunnable(this, 5))
            baseCommunityListeners.setLoading(false)
        } else {
            baseCommunityListeners.hideEmptyState()
            postAdapter.addPosts(filteredPosts?.let { ArrayList(it) })
            viewModel.savePosts(postAdapter.items)
            baseCommunityListeners.setLoading(false)
        }
    }

    /**
     * Stories that arrive before onViewCreated has built the adapter are dropped. An empty list
     * while no stories are shown submits an empty list. Any other case replaces the shown stories
     * with a copy of the new list, including an empty list while stories are shown.
     */
    internal fun onStoriesLoaded(list: ArrayList<Stories>) {
        if (this::storiesAdapter.isInitialized) {
            if (list.isEmpty() && !storiesAdapter.hasStories()) {
                storiesAdapter.submitStories(ArrayList())
                storiesAdapterWrapper.setAdapters(listOf(storiesAdapter))
            } else {
                storiesAdapterWrapper.setAdapters(listOf(storiesAdapter))
                storiesAdapter.submitStories(ArrayList(list))
            }
        }
    }

    fun navigateToTagPosts() {
        // This screen slides on the Y axis and the main fragment on the X axis, 300 ms each way.
        // Only the private tag screen passes its current tag along; the others pass null. Nothing
        // happens when there is no main fragment.
        val exitTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true)
        exitTransition.duration = 300
        this.exitTransition = exitTransition

        val exitTransition2 = MaterialSharedAxis(MaterialSharedAxis.Y, false)
        exitTransition2.duration = 300
        this.reenterTransition = exitTransition2

        var tag = if (this::class.java.simpleName == "PrivateTagPostsFragment") {
            communityTag
        } else {
            null
        }

        val isPrivate = this::class.java.simpleName == "PrivateTagPostsFragment"
        getMainFragment()?.let { mainFragment ->
            val enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
            enterTransition.duration = 300
            mainFragment.exitTransition = enterTransition

            val reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
            reenterTransition.duration = 300
            mainFragment.reenterTransition = reenterTransition

            mainFragment.navController.navigate(R.id.nav_action_show_private_tag_posts, bundleOf("CommunityTag" to tag, "isPrivate" to isPrivate), null, null)
        }
    }

    fun openTagPosts(selectedTag: CommunityTag, isnew: Boolean) {
        // Uses the same Y-axis transitions as navigateToTagPosts, but navigates through
        // safeNavigate with this fragment's own navController.
        val enterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true)
        enterTransition.duration = 300
        this.exitTransition = enterTransition

        val reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false)
        reenterTransition.duration = 300
        this.reenterTransition = reenterTransition

        val indexToUse = selectedIndex ?: -1
        safeNavigate(navController, ActionCommunityFragmentsToPrivateTagPostsFragment(selectedTag, isnew, indexToUse))
    }

    fun openPostAction(item: Post) {
        // The post's action is handed to the main fragment, which decides what it opens; with no
        // main fragment nothing happens.
        val action = item.action
        getMainFragment()?.let { mainFragment ->
            mainFragment.handleAction(action)
        }
    }

    fun openPostDetail(indexToUse: Int, item: Post, isfromPlaying: Boolean) {
        val action = item.action
        // Only can_access == true opens the detail screen; false or null hands the post's action
        // to the main fragment instead.
        if (action?.can_access != true) {
            openPostAction(item)
            return
        }

        // A video tapped outside the inline player is first offered to the cast player. When the
        // main fragment reports that it handled it, no screen opens.
        if (item.type == "VIDEO" && !isfromPlaying) {
            getMainFragment()?.let { mainFragment ->
                if (mainFragment.handleCastPlayer(null, item)) {
                    return
                }
            }
        }

        val exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)
        exitTransition.duration = 300
        this.exitTransition = exitTransition

        val reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)
        reenterTransition.duration = 300
        this.reenterTransition = reenterTransition

        // The route depends on the screen and the post. Live posts go to the live screen and the
        // others to the post detail screen, using the private tag screen's own directions when
        // this is that screen.
        val directions = when (this::class.java.simpleName) {
            "PrivateTagPostsFragment" -> if (item.is_live == true) {
                PrivateTagPostsFragmentDirections.actionPrivateTagPostsFragmentToLiveFragment(item)
            } else {
                PrivateTagPostsFragmentDirections.actionPrivateTagPostsFragmentToPostDetailFragmentV2(item)
            }
            else -> if (item.is_live == true) {
                ActionCommunityFragmentsToLiveFragment(item)
            } else {
                ActionCommunityFragmentsToPostDetailFragmentV2(-1, item)
            }
        }
        safeNavigate(navController, directions)
    }

    fun openStories(indexToUse: Int, storiesGroups: Array<Stories>) {
        // Opens the story viewer at group indexToUse with the full array of groups, through this
        // fragment's navController.
        navController.navigate(R.id.nav_action_show_story, bundleOf("startGroupPosition" to indexToUse, "storiesGroup" to storiesGroups), null, null)
    }

    protected fun markListInitialized() {
        listInitialized = true
    }

    /**
     * Clears the list and asks for the first page of the current tag again. With hasMorePages
     * false, load-more stays off until that page arrives. The reset flag is unused here and left
     * for subclasses.
     */
    open fun reloadPosts(reset: Boolean) {
        // Paging stops and the inline player is removed before the list is cleared, because
        // focusId is a position in the list being emptied. The view model then asks for page 0 of
        // the current tag's id, which is null when there is no tag.
        hasMorePages = false
        resetItemIfPresent(postAdapter.focusId)
        postAdapter.clear()
        viewModel.load(CommunityRequest(0, communityTag?.id))
    }

    fun resetItemIfPresent(indexToUse: Int?) {
        // Null means no row is focused, so there is no player to remove.
        if (indexToUse != null) {
            resetItemAt(indexToUse)
        }
    }

    fun resetItemAt(indexToUse: Int) {
        // The player is found by its fragment tag and removed with commitAllowingStateLoss, so
        // this also works after state was saved, as in onDestroyView. The row's playback then
        // stops and focusId is cleared. The videoFragment field is kept, so the next
        // playVideoInline reuses the same instance.
        childFragmentManager.findFragmentByTag("video_player_fragment_community")?.let { videoFragment ->
            childFragmentManager.beginTransaction().run {
                remove(videoFragment)
                commitAllowingStateLoss()
            }
        }
        baseCommunityListeners.stopPlaybackAt(indexToUse)
        postAdapter.focusId = null
    }

    fun refreshAfterDelay(tag: CommunityTag) {
        // Takes the same path as the create-post result, but with a 100 ms delay and mode 1; an
        // exception is logged, not rethrown.
        try {
            baseCommunityListeners.setLoading(true)
            mainHandler.postDelayed(TagVisibilityRunnable(tag, this, 1), 100L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun setObservers() {
        // The unique work "create_story_worker" is checked on each change. On the private tag
        // screen only a running job tagged with the tag's id as text counts: tag 12 matches the
        // tag "12", and with no tag the text is "null". On other screens any running job counts.
        // The result goes to onWorkRunningChanged, which does nothing here.
        _workManager.getWorkInfosForUniqueWorkLiveData("create_story_worker").observe(viewLifecycleOwner) { works ->
            var found: WorkInfo? = null
            if (works != null) {
                if (isPrivateTagFragment()) {
                    val currentTag: CommunityTag? = communityTag
                    found = works.firstOrNull { w ->
                        w.state == WorkInfo.State.RUNNING && w.tags.contains(currentTag?.id.toString())
                    }
                } else {
                    found = works.firstOrNull { w ->
                        w.state == WorkInfo.State.RUNNING
                    }
                }
            }
            onWorkRunningChanged(found != null)
        }
        viewModel.responseSelectPollChoice.observe(viewLifecycleOwner) { resource ->
            when (resource.status.ordinal) {
                0 -> resource.data?.let { postAdapter.replacePost(it, true, true) }
                1 -> postAdapter.notifyPendingChanged()
                else -> {}
            }
        }
        // One observer class serves four responses, told apart by its second argument, 0 to 3.
        viewModel.responseDetail.observe(viewLifecycleOwner, CommunityResourceObserver(this, 0))
        viewModel.responsePosts.observe(viewLifecycleOwner, CommunityResourceObserver(this, 1))
        viewModel.responseLoadMore.observe(viewLifecycleOwner, CommunityResourceObserver(this, 2))
        viewModel.responseDelete.observe(viewLifecycleOwner, CommunityResourceObserver(this, 3))
        viewModel.responseLike.observe(viewLifecycleOwner) {}
        viewModel.responseUnlike.observe(viewLifecycleOwner) {}
        viewModel.responseShareCount.observe(viewLifecycleOwner) {}
        viewModel.responseReport.observe(viewLifecycleOwner) {}
    }

    /**
     * Compares the simple class name, so only a class named exactly PrivateTagPostsFragment
     * counts; a subclass with any other name is treated as a non-private screen.
     */
    private fun isPrivateTagFragment() = this::class.java.simpleName == "PrivateTagPostsFragment"

    private fun onWorkRunningChanged(isRunning: Boolean) {}

    /**
     * Both must hold. After reloadPosts this stays false until a page of 15 or more posts arrives,
     * and before initViews it is false even then.
     */
    fun isReadyToLoad() = hasMorePages && viewReady

    fun initListHelper() {
        // Until this runs, scrollListener reads null.
        listHelper = CommunityScrollListener(this)
    }

    fun clearVideoFragment() {
        videoFragment = null
    }

    fun playVideoInline(indexToUse: Int, item: Post): Boolean {
        // Any player already shown is removed first, so at most one row plays. When the cast
        // player takes the video, false is returned and no inline player is added.
        childFragmentManager.findFragmentByTag("video_player_fragment_community")?.let { videoFragment ->
            childFragmentManager.beginTransaction().run {
                remove(videoFragment)
                commitAllowingStateLoss()
            }
        }

        if (getMainFragment()?.handleCastPlayer(null, item) == true) {
            return false
        }

        // The first call creates the player with the URL as argument "url_param"; later calls
        // reuse it and only set the new URL.
        if (videoFragment == null) {
            val url = item.action?.url
            videoFragment = WebVideoPlayerFragment().apply {
                arguments = Bundle().apply { putString("url_param", url) }
            }
        } else {
            videoFragment?.setUrl("${item.action?.url}")
        }

        // indexToUse is passed to replace as the container view id, so callers must give the id of
        // the row's container. commitNowAllowingStateLoss attaches the player before true is
        // returned.
        childFragmentManager.beginTransaction().run {
            replace(
                indexToUse,
                videoFragment ?: WebVideoPlayerFragment().apply {
                    arguments = Bundle().apply { putString("url_param", null) }
                },
                "video_player_fragment_community"
            )
            commitNowAllowingStateLoss()
        }
        return true
    }

    fun updateMainTag() {
        // Hands the tag id to the main fragment's community child as its pending tag, or -1 when
        // there is no tag.
        getMainFragment()?.updateCommunityTag(communityTag?.id)
    }

    // The same state and actions under the names the screens, rows and observers use.
    var selectedTag: CommunityTag? by this::communityTag
    /**
     * These aliases hold no state of their own; every read and write goes through to communityTag,
     * mainHandler and the other fields above.
     */
    val currentTag get() = communityTag
    val communityViewModel get() = viewModel
    val handler get() = mainHandler
    val scrollListener get() = listHelper
    fun getPostsView() = baseCommunityListeners
    fun getPostsAdapter() = postAdapter
    fun getStoriesAdapter() = storiesAdapter
    /**
     * Returns null instead of throwing when the adapter has not been built yet.
     */
    val storiesAdapterOrNull get() = if (this::storiesAdapter.isInitialized) storiesAdapter else null
    fun storage() = preferences
    fun interactions() = viewModel
    fun permissions() = Permissions()
    open fun observeViewModel() = setObservers()
    open fun onUserVisibilityChanged(isVisible: Boolean) {}
    fun refreshPosts(reset: Boolean) = reloadPosts(reset)
    fun openTag(tag: CommunityTag, isnew: Boolean) = openTagPosts(tag, isnew)
    fun openPrivateTag(tag: CommunityTag, isnew: Boolean) = openTagPosts(tag, isnew)
    fun applyTagFilter(tagId: Int) { selectedTagId = tagId }
    fun currentTagFilter() = selectedTagId
    fun onPostClick(index: Int, post: Post, fromPlaying: Boolean) = openPostDetail(index, post, fromPlaying)
    /**
     * The position is found with indexOf, so a post not in the list gets -1.
     */
    fun onPostTap(post: Post) = openPostDetail(postAdapter.items.indexOf(post), post, false)
    fun onFocusChanged(index: Int?) = resetItemIfPresent(index)
    fun onPostActionResult(index: Int, post: Post) = playVideoInline(index, post)
    fun openLink(url: String?, postId: Int) = shareAndLogPurchase(url, null, postId)
    /**
     * Returns the stories wrapper; reading it before onViewCreated throws for an unset lateinit.
     */
    fun emptyAdapter(): RecyclerView.Adapter<*> = storiesAdapterWrapper
    fun clearActivityRef() = clearVideoFragment()
    fun setupOnCreate() = initListHelper()
    fun setupCommunityFragment(fragment: BaseCommunityFragment) = fragment.initListHelper()
    /** The list is set up: from now on scrolling to its end asks for more. */
    fun initViews() { viewReady = true }
    /**
     * An alias for initViews; either call turns on load-more.
     */
    fun initRecycler() = initViews()

    /** Create and comment permissions of the user, from the remote settings. */
    inner class Permissions {
        // permissions() builds a new instance on every call; it holds nothing and reads config
        // only when asked.
        fun canCreate() = config.canPost()
        fun canInteract() = config.isCommentsPostsEnabled()
    }

    /**
     * A new post starts with the choice of its type, with the screen's tag; the create screen then
     * opens over the feed, which gets its result ("request_key_create_post").
     */
    fun openNewPost() = navigateSafely(navController, SelectPostTypeNavAction(null, communityTag, isPrivateTagFragment()))
    fun openCreatePost() = openNewPost()

    /** The story a deep link or a story notification asked for; it is opened once its group is shown. */
    var initialStoryId: Int? = null
        /**
         * Only positive ids are kept: setStoryId(42) stores 42, while 0, a negative id or null
         * clears it.
         */
        private set
    var isStoryMode = false
        /**
         * Set true by markStoryOpened and never set back to false here; clearStory leaves it as it
         * is.
         */
        private set
    fun setStoryId(storyId: Int?) { initialStoryId = storyId?.takeIf { it > 0 } }
    fun loadStory(storyId: Int) = setStoryId(storyId)
    fun clearStory() { initialStoryId = null }
    fun getPendingStoryId() = initialStoryId
    fun isStoryOpened() = isStoryMode
    fun markStoryOpened() { isStoryMode = true }

    /** The add tile of the story strip opens the story camera, with the feed's tag. */
    fun handleAction() = navController.navigate(R.id.action_FRAGMENT_MAIN_to_FRAGMENT_CLOUD_CONNECTION_GALLERY, bundleOf("selected_tag_id_param" to (communityTag?.id ?: -1)))

    /**
     * Static entry points that forward to the fragment passed in, for callers that hold a fragment
     * reference rather than being one.
     */
    companion object {
        @JvmStatic fun getMainFragment(fragment: BaseCommunityFragment) = fragment.getMainFragment()
        @JvmStatic fun setStories(fragment: BaseCommunityFragment, list: ArrayList<Stories>) = fragment.onStoriesLoaded(list)
        // Copies the list into a list with nullable elements for onPostsLoaded; a null list stays
        // null and counts as a short, last page.
        @JvmStatic fun setPosts(fragment: BaseCommunityFragment, list: ArrayList<Post>?) = fragment.onPostsLoaded(list?.let { ArrayList<Post?>(it) })
        /** A page has arrived and is shown. */
        @JvmStatic fun onPostsLoaded(fragment: BaseCommunityFragment) = fragment.markListInitialized()
        /** No further page is asked for while one is on its way. */
        @JvmStatic fun onPostsLoading(fragment: BaseCommunityFragment) { fragment.hasMorePages = false }
        // These read or write pendingPrivateOpen, except hasActivePin, which reports whether this
        // is the private tag screen.
        @JvmStatic fun hasPin(fragment: BaseCommunityFragment) = fragment.pendingPrivateOpen
        @JvmStatic fun hasActivePin(fragment: BaseCommunityFragment) = fragment.isPrivateTagFragment()
        @JvmStatic fun setActivePin(fragment: BaseCommunityFragment, value: Boolean) { fragment.pendingPrivateOpen = value }
        @JvmStatic fun handleTagAction(tag: CommunityTag, fragment: BaseCommunityFragment) = fragment.onNewPostTagSelected(tag)
        /** Edit and duplicate open the create screen; report hides the post. */
        @JvmStatic fun handlePostDialogAction(fragment: BaseCommunityFragment, post: Post) = fragment.openNewPost()
        // The alternate action also opens the create screen. The default action reports the post,
        // which stores its id, removes it and reloads the list.
        @JvmStatic fun handlePostDialogAlternateAction(fragment: BaseCommunityFragment, post: Post) = fragment.openNewPost()
        @JvmStatic fun handlePostDialogDefaultAction(fragment: BaseCommunityFragment, post: Post) = fragment.reportPost(post)
    }
}

/** The main screen hands a tag to the community feed under it, which selects it when its tags are shown (TagRestoreAction). */
private fun com.garreno.app.ui.main.MainFragment.updateCommunityTag(tagId: Int?) {
    (currentChildFragment as? CommunityFragment)?.pendingTagId = tagId ?: -1
}
