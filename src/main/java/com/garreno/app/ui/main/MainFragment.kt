/*
 * Hosts a nested navigation graph behind a bottom navigation bar, and routes every request to open
 * a screen that comes from its own child screens, links, push notifications, the activity or cast
 * and tv playback. Child screens talk to it through fragment results registered in onCreate.
 * onViewCreated wires the nested controller to the bar and to the activity's LiveData, and
 * onResume consumes the state that builds up while the screen is away. Two controllers are in use:
 * findNavController() reaches the outer graph (auth, lessons, web views, post detail, create
 * post), while mainNavController switches tabs and opens product, live and post screens inside.
 * All delayed navigation shares one main-thread handler, and each scheduling step clears it first,
 * so only the newest delayed action survives.
 */
package com.garreno.app.ui.main

import com.garreno.app.R
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.dynamicfeatures.fragment.DynamicNavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.cast.CastHelper
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentMainBinding
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.main.community.CommunityFragment
import com.garreno.app.ui.main.community.live.LiveFragment
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.app.ui.main.downloads.downloads_by_product.DownloadsByProductFragment
import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import com.garreno.app.utils.cast.CastPlayStatus
import com.garreno.persistence.model.Action
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.NotificationDirection
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.Product
import com.garreno.persistence.model.RequestPlayOnTV
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.transition.MaterialFadeThrough
import com.google.android.material.transition.MaterialSharedAxis
import app.navigation.CommunityNavigator
import app.util.showAlertDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainFragment : BaseFragment() {

    /**
     * Created once per fragment instance and kept across view recreations; it is added to the
     * nested controller in onViewCreated and removed again in onDestroyView.
     */
    private var destinationListener: NavController.OnDestinationChangedListener? = null
    /**
     * A product pushed by the activity while this screen may not be in front; onResume opens it
     * once and then clears it.
     */
    private var pendingProduct: Product? = null
    private lateinit var mainNavHostFragment: DynamicNavHostFragment
    /**
     * Both lateinit fields are assigned in onViewCreated, so any member that reads them before the
     * view exists throws UninitializedPropertyAccessException.
     */
    private lateinit var mainNavController: NavHostController
    /**
     * Default options with no popUpTo, so each navigate that uses them pushes onto the nested back
     * stack.
     */
    private val navOptions: NavOptions = NavOptions.Builder().build()
    val viewModel: MainFragmentViewModel by viewModel()
    /**
     * Every user of this handler calls removeCallbacksAndMessages(null) before posting. A new
     * delayed navigation therefore cancels any pending one, including the notification prompt, and
     * onStop drops whatever is left.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * AndroidX requires the launcher to be registered before the fragment reaches the created
     * state, so it is built as a field. It is launched only from openNotificationSettings.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        MainFragmentPermissionCallback(this)
    )

    /**
     * Valid only after onCreateView has stored the inflated binding in viewBinding.
     */
    val binding: FragmentMainBinding
        get() = viewBinding as FragmentMainBinding

    val currentChildFragment: Fragment?
        get() {
            // The first fragment held by the nested host's child manager, which is treated as the
            // screen currently shown inside the bar.
            return mainNavHostFragment.childFragmentManager.fragments[0]
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fade-through transitions for entering this screen and for coming back to it. openLesson
        // and navigateToAuth later replace reenterTransition with axis transitions.
        enterTransition = MaterialFadeThrough().apply { setDuration(500L) }
        reenterTransition = MaterialFadeThrough().apply { setDuration(500L) }

        // Requests sent by the fragments of the nested navigation graph
        // Also the auth screens' own result after a login or a registration, when auth stays closed.
        setFragmentResultListener("request_key_login") { _, _ ->
            openAuthIfLoggedOut()
        }
        // The lesson or post the TV screen returns; sendToTv sends nothing without a video.
        setFragmentResultListener("request_key_cast_tv") { _, bundle ->
            sendToTv(bundle.get("Lesson") as? Lesson, bundle.get("Post") as? Post)
        }
        // Opens the create-post screen in the outer graph for any child that asks for it; the
        // bundle is ignored.
        setFragmentResultListener("request_key_create_post") { _, _ ->
            openCreatePost()
        }
        // The confirmation screen's own result (it carries the post) means it was left.
        setFragmentResultListener("request_key_confirm_email") { _, bundle ->
            if (!bundle.containsKey(Post::class.java.name)) openEmailConfirmation()
        }
        // Unlike request_key_open_lesson, this opens the lesson directly, with no cast or tv check
        // and no quiz filter.
        setFragmentResultListener("request_key_get_lesson") { _, bundle ->
            (bundle.get("Lesson") as? Lesson)?.let { openLesson(it) }
        }
        setFragmentResultListener("request_key_open_lesson") { _, bundle ->
            // A quiz hands its lesson back as it is left, so it is not opened again.
            (bundle.get("Lesson") as? Lesson)?.takeIf { it.action?.type != "QUIZ" }?.let {
                // Tries the cast device or tv first and opens the lesson here only if that was not
                // handled, once this screen is in front again (opened while the sender was still
                // being popped, the lesson's loading screen never got past its enter transition).
                launchOnResumed { if (!handleCastPlayer(it, null)) openLesson(it) }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Stored in BaseFragment's viewBinding so that the binding getter can cast it back.
        viewBinding = FragmentMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The nested host is a child of this fragment, so it is looked up in childFragmentManager
        // rather than the activity's manager.
        val navHostFragment =
            childFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as DynamicNavHostFragment
        mainNavHostFragment = navHostFragment
        mainNavController = mainNavHostFragment.navController as NavHostController
        // The item listener set further down replaces the one this call installs, so taps are
        // handled by hand there. The destination listener this call adds still keeps the selected
        // item in step with the nested graph.
        binding.bottomNavigationView.setupWithNavController(mainNavController)

        // Forces the downloads tab to be shown, whatever visibility the menu resource gives it.
        binding.bottomNavigationView.menu.findItem(R.id.downloadsFragment).isVisible = true

        // Hide bottom nav by default
        binding.bottomNavigationView.translationY = 100f

        // The lambda's return value decides whether the tapped item becomes selected. Returning
        // false leaves the previous tab highlighted, which is what happens when a login is
        // required first.
        binding.bottomNavigationView.setOnItemSelectedListener { item ->
            (requireActivity() as MainActivity).dismissPopups()
            var selected = true
            when (item.itemId) {
                R.id.homeFragment -> {
                    // popBackStack returns false when home is not on the nested back stack, and
                    // only then is a new home pushed. For example, home → productDetail pops back
                    // to the existing home instead of stacking a second one.
                    if (!mainNavController.popBackStack(R.id.homeFragment, false)) {
                        mainNavController.navigate(R.id.homeFragment, null, navOptions, null)
                    }
                }
                // navigateToCommunity returns false only when it sent a logged-out user to auth,
                // so the tab is not selected in that case.
                R.id.communityFragment -> selected = navigateToCommunity()
                R.id.downloadsFragment -> {
                    // Tapping downloads while already on it does nothing; otherwise an existing
                    // entry is popped to before a new one is pushed.
                    if (mainNavController.currentDestination?.id != R.id.downloadsFragment) {
                        if (!mainNavController.popBackStack(R.id.downloadsFragment, false)) {
                            mainNavController.navigate(R.id.downloadsFragment, null, navOptions, null)
                        }
                    }
                }
                R.id.profileFragment -> {
                    // The profile tab needs a logged-in user. Without one, auth opens and the tab
                    // stays unselected.
                    if (openAuthIfLoggedOut()) {
                        selected = false
                    } else if (mainNavController.currentDestination?.id != R.id.profileFragment) {
                        if (!mainNavController.popBackStack(R.id.profileFragment, false)) {
                            mainNavController.navigate(R.id.profileFragment, null, navOptions, null)
                        }
                    }
                }
            }
            selected
        }
        // A second tap on the active tab scrolls its screen back to the top instead of navigating.
        // Only the community and home tabs react; the others do nothing.
        binding.bottomNavigationView.setOnItemReselectedListener { item ->
            if (item.itemId == R.id.communityFragment) {
                val fragment = mainNavHostFragment.childFragmentManager.fragments[0]
                if (fragment != null && fragment is CommunityFragment) {
                    fragment.scrollToTop()
                    return@setOnItemReselectedListener
                }
            }
            if (item.itemId == R.id.homeFragment) {
                val fragment = mainNavHostFragment.childFragmentManager.fragments[0]
                if (fragment != null && fragment is HomeFragment) {
                    val layoutManager = fragment.binding.homeRecyclerView.layoutManager as LinearLayoutManager
                    val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                    // With the first visible item at 25, the list first jumps to 10 and then
                    // smooth-scrolls to 0, so the animation covers at most ten rows. The smooth
                    // scroll is posted so that it starts after the jump has been laid out.
                    if (firstVisiblePosition > 0) {
                        // Jump close to the top first so the smooth scroll stays short
                        if (firstVisiblePosition > 10) {
                            fragment.binding.homeRecyclerView.scrollToPosition(10)
                        }
                        fragment.binding.homeRecyclerView.post {
                            fragment.binding.homeRecyclerView.smoothScrollToPosition(0)
                        }
                    }
                }
            }
        }

        // Reuses the listener from an earlier view, so only one instance exists per fragment. It
        // must be added again here because onDestroyView removes it.
        if (destinationListener == null)
            destinationListener = DestinationChangedListener(this)
        mainNavController.addOnDestinationChangedListener(destinationListener!!)

        (requireActivity() as MainActivity).navigationDirections.observe(viewLifecycleOwner) { direction ->
            direction?.let { handleNotificationDeeplink(it) }
        }

        (requireActivity() as MainActivity).liveData().observe(viewLifecycleOwner) { product ->
            if (product != null) pendingProduct = product
        }

        viewModel.tvResult.observe(viewLifecycleOwner, TvConnectionObserver(this))

        (requireActivity() as MainActivity).viewModel.observableState().observe(viewLifecycleOwner) { lesson ->
            lesson?.let { openLesson(it) }
        }

        // Each change in login status reloads the profile image on the bar, with an empty string
        // when there is no user or image, and schedules the notification prompt again.
        sessionManager.userStatus.observe(viewLifecycleOwner) {
            binding.bottomNavigationView.loadProfileImage(sessionManager.user?.image.orEmpty())
            scheduleNotificationPrompt()
        }
    }

    override fun onDestroyView() {
        // Hides the bar without animation, then detaches the destination listener so it cannot
        // touch the bar of a destroyed view.
        hideBottomNavigation(true)
        destinationListener?.let {
            mainNavController.removeOnDestinationChangedListener(it)
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Refresh the visible screen after a handled tv connection
        if (viewModel.isTvHandled()) {
            viewModel.clearTvHandled()
            when (val fragment = currentChildFragment) {
                is HomeFragment -> fragment.updateTagsAdapter()
                is ProductDetailFragment -> fragment.clearModuleAdapters()
                is CommunityFragment -> fragment.setUserVisibility(false)
                is PostDetailFragmentV2 -> fragment.clearModuleAdapters()
                is LiveFragment -> fragment.refreshPolling()
            }
        }
        // Opened here rather than in the observer so the navigation happens while this screen is
        // resumed.
        pendingProduct?.let {
            navigateToProduct(it)
            pendingProduct = null
        }

        // Restores the bar for the current destination without animation, for example after
        // returning from a screen of the outer graph.
        mainNavController.currentDestination?.let { destination ->
            setBottomNavVisibility(destination.id, false)
        }
    }

    override fun onStop() {
        // Pending delayed navigation and the notification prompt are dropped, so none of them
        // fires while the screen is stopped.
        handler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    /**
     * Deletion happens only on the positive button; the negative button just dismisses the dialog.
     */
    fun confirmDeleteDownload(downloadItem: DownloadItem) {
        MaterialAlertDialogBuilder(requireContext()).setTitle(getString(R.string.delete_download_title))
            .setMessage(getString(R.string.delete_download_message))
            .setPositiveButton(getString(R.string.yes)) { _, _ ->
                setCommunityUserHandler(this, downloadItem)
            }
            .setNegativeButton(getString(R.string.no)) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    fun openNotificationSettings(id: Int?) {
        // The id is kept in the view model before the permission request starts, so the result
        // callback can read it after the system dialog closes.
        viewModel.playOnTvId = id
        resultLauncher.launch(permissions)
    }

    /**
     * Only a value of 1 pops up to and including mainFragment, so auth replaces this screen; any
     * other value keeps this screen beneath auth. The vertical axis transitions are set before
     * navigating so they apply to this change.
     */
    fun navigateToAuth(popBackStack: Int) {
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true).apply { setDuration(300L) }
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false).apply { setDuration(300L) }
        val options: NavOptions? = if (popBackStack == 1) {
            NavOptions.Builder().setPopUpTo(R.id.mainFragment, true, false).build()
        } else {
            null
        }
        navigateSafely(findNavController(), MainFragmentDirections.actionMainFragmentToAuthFragment(0), options)
    }

    fun openNotificationsPrompt() {
        // Checked because the method also runs from a delayed handler callback, when the fragment
        // may already be detached.
        if (!isAdded) return
        navigateSafely(findNavController(), ActionOnlyNavDirections(R.id.action_mainFragment_to_notificationsFragment))
    }

    /** Plays the content on the cast device or the connected tv; returns true if it was handled. */
    fun handleCastPlayer(lesson: Lesson?, post: Post?): Boolean {
        // Captured now because the dialog's negative button runs later and branches on the screen
        // that was shown when the dialog opened.
        val fragment = currentChildFragment
        if (CastHelper.isCastConnected(castContext)) {
            // A null or false isChromecastEnabled counts as not castable. The dialog offers local
            // playback instead, and true is returned because the dialog now owns the outcome.
            if (lesson != null && lesson.isChromecastEnabled != true) {
                showChromecastUnavailableDialog { openLesson(lesson) }
                return true
            }
            if (post != null && post.isChromecastEnabled != true) {
                showChromecastUnavailableDialog { openPostComment(0, post) }
                return true
            }
            (requireActivity() as MainActivity).stopSongPlayer(null)
            // Uses the lesson id when there is one, otherwise the post id, and logs the content
            // type that goes with it.
            val contentId = lesson?.id?.toString() ?: post?.id.toString()
            analytics.logChromecastPlay(contentId, if (lesson != null) "lesson" else "post")
            val status = CastHelper.loadMedia(
                castContext,
                requireContext(),
                lesson,
                post,
                sessionManager.user?.api_token
            )
            // Only CastPlayStatus.SUCCESS counts as handled; any other status returns false and
            // lets the caller open the content locally.
            return status == CastPlayStatus.SUCCESS
        }
        // A stored cast key means a paired tv. The dialog can send the content there, open the
        // cast method chooser, or play here, and in every case true is returned.
        if (sessionManager.hasCastKey()) {
            val tvName = sessionManager.castKey
            MaterialAlertDialogBuilder(requireContext()).setTitle(getString(R.string.connected_tv_title) + tvName)
                .setMessage(getString(R.string.connected_tv_message))
                .setPositiveButton(getString(R.string.cast_play_on_tv)) { _, _ -> sendToTv(lesson, post) }
                .setNeutralButton(getString(R.string.cast_continue_on_tv)) { _, _ -> openCastTv(this) }
                .setNegativeButton(getString(R.string.cast_play_here)) { _, _ ->
                    // Play on this device instead of the tv
                    sessionManager.setCastKey(null)
                    // Clearing the key (above) makes later calls skip this dialog. The lesson is
                    // then reopened by id only from product detail or downloads-by-product, and a
                    // post only from community; on any other screen nothing opens.
                    if (fragment != null) {
                        if (fragment is ProductDetailFragment) {
                            openLesson(Lesson(null, null, null, lesson?.id ?: 0))
                        } else if (fragment is DownloadsByProductFragment) {
                            openLesson(Lesson(null, null, null, lesson?.id ?: 0))
                        } else if (fragment is CommunityFragment && post != null) {
                            openPostComment(0, post)
                        }
                    }
                }
                .show()
            return true
        }
        // Neither a cast session nor a paired tv exists, so the caller plays the content itself.
        return false
    }

    fun handleDeepLink(url: String?, post: Post?) {
        if (url.isNullOrEmpty()) return
        val uri = Uri.parse(url)
        val scheme = uri.scheme
        val configs = sessionManager.configs
        // The scheme must equal the configured urlscheme exactly, with case counted. Any other
        // scheme, such as https, goes to CommunityNavigator.openUrl instead.
        if (scheme.equals(configs?.urlscheme.toString(), ignoreCase = false)) {
            // For a url like <scheme>://timeline/42, the last segment 42 opens post detail in the
            // outer graph. The post passed in is preferred over an id-only Post(42).
            if (uri.host.toString().contains("timeline")) {
                val postId = uri.lastPathSegment?.toIntOrNull()
                if (postId != null) {
                    navigateSafely(
                        findNavController(),
                        MainFragmentDirections.actionMainFragmentToPostDetailFragment(-1, post ?: Post(postId))
                    )
                    return
                }
            }
            if (uri.host.toString().contains("story")) {
                // The id is built from every digit in the whole url, so <scheme>://story/17 gives
                // 17. This branch has no return, so the checks below still run against the same
                // url.
                val storyId = url.filter { it.isDigit() }.toIntOrNull()
                val args = Bundle()
                if (storyId != null) {
                    args.putInt("story_id", storyId)
                }
                navigateToCommunity(true, args)
            }
            if (uri.host.toString().contains("live")) {
                val postId = uri.lastPathSegment?.toIntOrNull()
                if (postId != null) {
                    navigateSafely(
                        findNavController(),
                        MainFragmentDirections.actionMainFragmentToLiveFragment(post ?: Post(postId))
                    )
                    return
                }
            }
            // This check reads the path rather than the host. It returns even when the last
            // segment is not a number, so the product check below is then skipped.
            if (uri.path.toString().contains("lesson")) {
                val lessonId = uri.lastPathSegment?.toIntOrNull()
                if (lessonId != null) {
                    openLesson(Lesson(null, null, null, lessonId))
                }
                return
            }
            // For a url like <scheme>://product/7, the product detail opens with an id-only
            // Product(7).
            if (uri.host.toString().contains("product")) {
                val productId = uri.lastPathSegment?.toIntOrNull()
                if (productId != null) {
                    navigateToProduct(Product(productId))
                }
                return
            }
        } else {
            CommunityNavigator.openUrl(requireActivity(), url)
        }
    }

    fun areNotificationsDisabled(): Boolean {
        val manager = requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // areNotificationsEnabled exists only from API 24, so older devices always report
        // notifications as enabled and never get the prompt.
        return Build.VERSION.SDK_INT >= 24 && !manager.areNotificationsEnabled()
    }

    /**
     * openExternally defaults to true unless a lesson explicitly sets openInExternalBrowser to
     * false; with no lesson it is also true.
     */
    fun handleAction(
        action: Action? = null,
        product: Product? = null,
        lesson: Lesson? = null,
        openExternally: Boolean = lesson?.openInExternalBrowser != false
    ) {
        // A null action does nothing, and an unknown type matches no branch and is ignored.
        if (action == null) return
        when (action.type) {
            "INTERNAL_URL" -> handleDeepLink(action.url, null)
            "EMAIL_CONFIRMATION" -> openEmailConfirmation()
            "PAYWALL" -> shareAndLogPurchase(action.url, product)
            "FILE" -> {
                // For file, html and external url actions a given lesson takes precedence, and the
                // action's url is used only when there is no lesson.
                if (lesson == null) {
                    action.url?.let { CommunityNavigator.openUrl(requireActivity(), it) }
                } else {
                    openLesson(lesson)
                }
            }
            "HTML" -> {
                if (lesson == null) {
                    navigateSafely(
                        findNavController(),
                        MainFragmentDirections.actionMainFragmentToWebviewFragment(action.url.toString())
                    )
                } else {
                    openLesson(lesson)
                }
            }
            "QUIZ", "SOUND", "VIDEO" -> {
                // Starting a sound stops any active cast session first, so playback stays on this
                // device.
                if (action.type == "SOUND" && CastHelper.isCastConnected(castContext)) {
                    CastHelper.stopCasting(castContext)
                }
                // Only VIDEO tries the cast device or tv. Because of the short-circuit, QUIZ and
                // SOUND never call handleCastPlayer and open the lesson whenever one is given.
                if ((action.type != "VIDEO" || !handleCastPlayer(lesson, null)) && lesson != null) {
                    openLesson(lesson)
                }
            }
            "REGISTER" -> navigateToAuth(0)
            "EXTERNAL_URL" -> {
                if (lesson == null) {
                    if (openExternally) {
                        action.url?.let { CommunityNavigator.openUrl(requireActivity(), it) }
                    } else {
                        navigateSafely(
                            findNavController(),
                            MainFragmentDirections.actionMainFragmentToWebviewFragment(action.url.toString())
                        )
                    }
                } else {
                    openLesson(lesson)
                }
            }
            "WAITING" -> {
                // Without a waiting title no dialog is shown; the subtitle may still be null and
                // is passed through toString.
                if (lesson?.waiting_title.isNullOrEmpty()) return
                showAlertDialog(
                    requireContext(),
                    lesson?.waiting_title.toString(),
                    lesson?.waiting_subtitle.toString(),
                    getString(R.string.understood)
                )
            }
        }
    }

    /** Navigates to the auth screen when no user is logged in; returns true in that case. */
    private fun openAuthIfLoggedOut(): Boolean {
        // Passes 0 to navigateToAuth, so this screen stays under auth.
        if (!sessionManager.isLoggedIn()) {
            navigateToAuth(0)
            return true
        }
        return false
    }

    private fun scheduleNotificationPrompt() {
        // The prompt appears 3 seconds after a login-status change, but only for a logged-in user
        // with notifications off. Any other delayed navigation that is pending at that moment is
        // cancelled.
        if (sessionManager.isLoggedIn() && areNotificationsDisabled()) {
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({ openNotificationsPrompt() }, 3000L)
        }
    }

    private fun handleNotificationDeeplink(direction: NotificationDirection) {
        // While the app is disabled the direction is ignored and left uncleared in the activity.
        if (!isNavigationLocked()) {
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({
                // Runs 500 ms later on the handler. The direction is cleared only after a branch
                // has run without throwing, so a caught exception leaves it in place.
                try {
                    when (direction.screen.toString()) {
                        "lesson" -> openLesson(Lesson(null, null, null, direction.id))
                        "product" -> navigateToProduct(Product(direction.id))
                        "live" -> {
                            val post = Post(direction.id)
                            // Live and post pushes need login. The community tab is opened first,
                            // and 600 ms later the live screen is pushed onto it, unless it is
                            // already current.
                            if (!openAuthIfLoggedOut()) {
                                navigateToCommunity()
                                val args = bundleOf("post" to post)
                                handler.removeCallbacksAndMessages(null)
                                handler.postDelayed({
                                    if (mainNavController.currentDestination?.id != R.id.liveFragment) {
                                        mainNavController.navigate(R.id.liveFragment, args, null, null)
                                    }
                                }, 600L)
                            }
                        }
                        "post", "comment" -> {
                            val post = Post(direction.id)
                            // A missing comment id becomes -1 before being put into the post
                            // screen's arguments.
                            openPostComment(direction.comment_id ?: -1, post)
                        }
                        "story" -> {
                            val args = Bundle()
                            direction.id?.let { args.putInt("story_id", it) }
                            // reload makes community recreate itself with the story id even when
                            // it is already the current tab.
                            navigateToCommunity(args = args, reload = true)
                        }
                    }
                    (requireActivity() as? MainActivity)?.clearNavigationDirection()
                } catch (e: Exception) {
                    // Navigation may fail once the fragment is no longer attached
                }
            }, 500L)
        }
    }

    private fun openCreatePost() {
        hideKeyboard()
        // The keyboard is hidden first, so it does not stay open over the create-post screen.
        navigateSafely(findNavController(), MainFragmentDirections.actionMainFragmentToCreatePostFragment(null, null))
    }

    private fun navigateToCommunity(
        popUpTo: Boolean = false,
        args: Bundle? = null,
        reload: Boolean = false
    ): Boolean {
        // Returns false only when a logged-out user was sent to auth; every other path returns
        // true, even when nothing had to move.
        if (openAuthIfLoggedOut()) return false
        if (mainNavController.currentDestination?.id != R.id.communityFragment) {
            // With popUpTo, the existing community entry and everything above it is popped, and a
            // fresh one is pushed with the new args. Without it, an existing entry is reused and
            // the args are dropped.
            if (popUpTo) {
                mainNavController.popBackStack(R.id.communityFragment, true)
                mainNavController.navigate(R.id.communityFragment, args, navOptions, null)
            } else if (!mainNavController.popBackStack(R.id.communityFragment, false)) {
                mainNavController.navigate(R.id.communityFragment, args, navOptions, null)
            }
        } else if (reload) {
            mainNavController.popBackStack(R.id.communityFragment, true)
            mainNavController.navigate(R.id.communityFragment, args, navOptions, null)
        }
        return true
    }

    fun openEmailConfirmation() {
        navigateSafely(findNavController(), MainFragmentDirections.actionMainFragmentToEmailConfirmationFragment(null))
    }

    fun openLesson(lesson: Lesson) {
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).apply { setDuration(300L) }
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).apply { setDuration(300L) }
        // Navigates in the outer graph, so the lesson screen covers the bar. The horizontal axis
        // transitions are set before navigating so they apply to this change and to the way back.
        findNavController().navigate(R.id.getLessonFragment, bundleOf("Lesson" to lesson.copy(null)), null, null)
    }

    private fun openPostComment(commentId: Int, post: Post) {
        // Requires login. The community tab is opened first, and 600 ms later the post detail is
        // pushed, unless it is already current. That delayed push also cancels any other pending
        // handler work.
        if (openAuthIfLoggedOut()) return
        navigateToCommunity()
        val args = bundleOf("post" to post, "comment_id" to commentId)
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            if (mainNavController.currentDestination?.id != R.id.postDetailFragmentV2) {
                mainNavController.navigate(R.id.postDetailFragmentV2, args, null, null)
            }
        }, 600L)
    }

    private fun navigateToProduct(product: Product) {
        val args = bundleOf("product" to product)
        // When product detail is already current, the new product is not opened and the args are
        // dropped.
        if (mainNavController.currentDestination?.id != R.id.productDetailFragment) {
            mainNavController.navigate(R.id.productDetailFragment, args, null, null)
        }
    }

    fun sendToTv(lesson: Lesson?, post: Post?) {
        (requireActivity() as MainActivity).stopSongPlayer(null)
        // A given lesson takes precedence over the post for both the video id and the host.
        // Nothing is sent unless both are non-null, and the song player is stopped either way.
        val videoId = if (lesson != null) lesson.video_id else post?.video_id
        val videoHost = if (lesson != null) lesson.videoHost else post?.video_host
        val lessonId = lesson?.id?.toString()
        if (videoId != null && videoHost != null) {
            val request = RequestPlayOnTV(
                sessionManager.castKey.toString(),
                videoId,
                lessonId,
                sessionManager.userId.toString(),
                videoHost
            )
            viewModel.requestPlayOnTv(request)
        }
    }

    /**
     * Destination changes animate the bar, whereas onResume calls setBottomNavVisibility without
     * animation.
     */
    fun onDestinationIdChanged(destinationId: Int) = setBottomNavVisibility(destinationId, true)

    /** Selects the bottom navigation tab at the index, as a tap on it would. */
    fun selectTab(index: Int) {
        // Setting selectedItemId runs the item-selected listener, so tab rules such as the login
        // check apply here as well.
        binding.bottomNavigationView.selectedItemId = binding.bottomNavigationView.menu.getItem(index).itemId
    }

    /** Navigation from pushes and content is held back while the app is disabled. */
    fun isNavigationLocked() = sessionManager.isAppDisabled

    private fun setBottomNavVisibility(destinationId: Int, animate: Boolean) {
        when (destinationId) {
            // The bar shows only on the tab roots and on downloads-by-product; every other nested
            // destination hides it.
            R.id.homeFragment, R.id.downloadsFragment, R.id.downloadsByProductFragment, R.id.communityFragment, R.id.profileFragment -> showBottomNavigation(animate)
            else -> hideBottomNavigation(animate)
        }
    }

    private fun hideBottomNavigation(animate: Boolean) {
        // Already hidden or gone returns at once, so repeated calls for the same state start no
        // new animation.
        if (binding.bottomNavigationView.visibility != View.VISIBLE) return
        val navigationView = binding.bottomNavigationView
        if (!animate) {
            navigationView.translationY = 100f
            navigationView.visibility = View.GONE
            binding.bottomDivider.visibility = View.GONE
        } else {
            // The divider disappears as the slide starts, and the bar becomes GONE only when the
            // 200 ms slide ends.
            navigationView.animate()
                .translationY(100f)
                .withStartAction {
                    // Hide divider before animation
                    binding.bottomDivider.visibility = View.GONE
                }
                .withEndAction {
                    // Set visibility after animation end
                    navigationView.visibility = View.GONE
                }
                .setDuration(200L)
        }
    }

    private fun showBottomNavigation(animate: Boolean) {
        // Already visible returns at once, which also stops the slide from restarting during a
        // show animation.
        if (binding.bottomNavigationView.visibility == View.VISIBLE) return
        val navigationView = binding.bottomNavigationView
        // The bar must be VISIBLE before the animation starts, or the slide-in would not be seen.
        // Alpha is restored to 1 in both paths.
        navigationView.visibility = View.VISIBLE
        if (!animate) {
            navigationView.translationY = 0f
            navigationView.alpha = 1f
            binding.bottomDivider.visibility = View.VISIBLE
        } else {
            navigationView.animate()
                .withStartAction {
                    // Show divider before animation
                    binding.bottomDivider.visibility = View.VISIBLE
                }
                .withEndAction { }
                .alpha(1f)
                .translationY(0f)
                .setDuration(200L)
        }
    }

    /**
     * These helpers take the fragment explicitly and act only through its public or inherited
     * members.
     */
    companion object {
        /** Opens the cast method chooser from the app graph. */
        fun openCastTv(mainFragment: MainFragment) =
            mainFragment.navigateSafely(mainFragment.navController, ChooseCastMethodDirections(null, null))

        /** The delete-download dialog's positive button: stops the item's song, then deletes the download. */
        fun setCommunityUserHandler(mainFragment: MainFragment, downloadItem: DownloadItem) {
            (mainFragment.requireActivity() as MainActivity).stopSongPlayer(downloadItem)
            // Runs in the fragment's lifecycleScope, so the deletion is cancelled if the fragment
            // is destroyed first. The song player for that item is stopped before deletion starts.
            mainFragment.lifecycleScope.launch { deleteDownload(mainFragment.requireContext(), downloadItem) }
        }
    }

    /**
     * onConfirm is the local fallback: reopening the lesson, or the post screen with comment id 0.
     */
    private fun showChromecastUnavailableDialog(onConfirm: () -> Unit) {
        showAlertDialog(
            requireContext(),
            getString(R.string.chromecast_unavailable_title),
            getString(R.string.chromecast_unavailable_message),
            getString(R.string.chromecast_unavailable_positive),
            getString(R.string.chromecast_unavailable_negative),
            onConfirm
        )
    }
}
