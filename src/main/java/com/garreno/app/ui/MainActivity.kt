package com.garreno.app.ui

import app.core.AnalyticsTracker
import android.Manifest
import android.app.PictureInPictureParams
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Rational
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.viewbinding.ViewBindings
import compat.TagKeyRemover
import compat.UserTagSyncCallback
import app.cast.CastHelper
import com.android.player.service.SongPlayerService
import com.garreno.app.R
import com.garreno.app.api.AuthResource
import com.garreno.app.api.NetworkEventBus
import com.garreno.app.api.Resource
import com.garreno.app.base.BaseActivity
import com.garreno.app.di.download.DownloadFileService
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.main.MainFragment
import com.garreno.app.ui.main.community.live.LiveFragment
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.persistence.download.DownloadManager2
import com.garreno.persistence.model.ASong
import com.garreno.persistence.model.AppDisabledInfo
import com.garreno.persistence.model.Configs
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Flags
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.NotificationDirection
import com.garreno.persistence.model.PostsViewRequest
import com.garreno.persistence.model.Product
import com.garreno.persistence.model.PurchaseContent
import com.garreno.persistence.model.User
import com.facebook.applinks.AppLinkData
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.review.ReviewManagerFactory
import com.onesignal.OneSignal
import constants.ImageConstants
import databinding.ActivityMainBinding
import kotlinx.coroutines.launch
import app.session.ConfigAccessor as DownloadLimits
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * MainActivity: Host cho toàn bộ luồng màn hình chính.
 *
 * Lớp này chịu trách nhiệm:
 * - Quan sát ViewModel để điều phối cập nhật UI, cập nhật ứng dụng.
 * - Điều hướng giữa các Fragment qua Navigation Component.
 * - Hỗ trợ chế độ ảnh trong ảnh (PiP) theo từng loại nội dung.
 * - Xử lý yêu cầu quyền và sự kiện liên kết sâu.
 */
class MainActivity : BaseActivity() {

    private var dialog: AlertDialog? = null

    private var _binding: ActivityMainBinding? = null

    val binding: ActivityMainBinding
        get() = _binding!!

    val navController: NavController by lazy { Navigation.findNavController(this, R.id.nav_host_fragment) }

    val viewModel by viewModel<MainViewModel>()

    private val downloadLimit: DownloadLimits by inject()
    private val analytics: AnalyticsTracker by inject()
    private val networkEvents: NetworkEventBus by inject()

    /**
     * This request code is passed to startUpdateFlowForResult for the flexible update flow.
     */
    private val updateRequestCode = 86
    private val appUpdateManager by lazy { AppUpdateManagerFactory.create(this) }

    var navigationDirections = MutableLiveData<NotificationDirection?>()
        private set

    private val handler = Handler(Looper.getMainLooper())

    /** A product to open once the main screen resumes. */
    private val pendingProduct = MutableLiveData<Product?>()

    fun liveData(): LiveData<Product?> = pendingProduct

    /** Lays the screen out again, e.g. after the live screen turned. */
    fun refreshLayout() = binding.root.requestLayout()

    /** Closes the notice dialog if it is open. */
    fun dismissPopups() {
        dialog?.dismiss()
    }

    /**
     * Theo dõi tiến trình cập nhật linh hoạt: đã tải xong thì báo người dùng, lỗi thì hủy đăng ký.
     */
    private val installStateListener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            // The snackbar error is swallowed so that the listener is still unregistered once the
            // download has finished.
            try {
                showUpdateDownloadedSnackbar()
            } catch (e: Exception) {
            }
            unregisterInstallListener()
        } else if (state.installStatus() == InstallStatus.FAILED) {
            unregisterInstallListener()
        }
    }

    private var permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        PermissionResultCallback(this)
    )

    /**
     * Tiếp tục tải bài học đã chọn khi người dùng cấp quyền.
     */
    private fun onPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            startDownload(viewModel.lesson)
        }
    }

    private fun getCurrentFragment(): Fragment? {
        val mainFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment)
            ?.childFragmentManager
            ?.primaryNavigationFragment as? MainFragment
        return if (mainFragment != null) {
            mainFragment.currentChildFragment
        } else {
            supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.get(0)
        }
    }

    /**
     * Bắt đầu tải lesson: lấy chi tiết bài học, lưu DownloadItem rồi chạy DownloadFileService.
     * Nếu API lỗi thì hiện snackbar và gửi broadcast trạng thái.
     */
    fun startDownload(lesson: Lesson?) {
        // A null lesson or null id starts nothing.
        val id = lesson?.id ?: return

        lifecycleScope.launch {
            val result = viewModel.getLessonDetail(id)

            if (result.status != Resource.Status.SUCCESS) {
                val view: View = binding.frameLayout
                val snackbar = Snackbar.make(view, getString(R.string.error_generic_msg), Snackbar.LENGTH_LONG)
                snackbar.view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.snackbar_error_background))
                snackbar.setTextColor(ContextCompat.getColor(view.context, R.color.snackbar_error_text))
                snackbar.show()
                // The broadcast carries the failed item so that listeners for "status_<package>"
                // can update its state.
                sendBroadcast(Intent().apply {
                    action = "status_$packageName"
                    putExtra(DownloadItem::class.java.name, lesson.toDownload())
                })
                return@launch
            }

            // Data that is null or not a Lesson ends the download silently.
            val item = (result.data as Lesson?)?.toDownload() ?: return@launch
            DownloadManager2.insertDownload(this@MainActivity, item)
            val downloadService = Intent(this@MainActivity, DownloadFileService::class.java).apply {
                putExtra(DownloadItem::class.java.name, item)
            }
            startService(downloadService)
        }
    }

    /**
     * Đăng ký InstallStateListener của AppUpdateManager nếu chưa đăng ký.
     */
    private fun registerInstallListener() {
        // The ViewModel's paused flag marks whether the install listener is registered.
        // Registering happens once, and a second call is ignored until unregisterInstallListener
        // clears the flag.
        if (!viewModel.isPaused) {
            appUpdateManager.registerListener(installStateListener)
            viewModel.isPaused = true
        }
    }

    /**
     * Giải phóng InstallStateListener của AppUpdateManager nếu đã đăng ký.
     */
    private fun unregisterInstallListener() {
        // Returning early makes unregistering safe to call twice, for example on FAILED after the
        // catch in checkIfHasAppUpdate has already run.
        if (!viewModel.isPaused) return
        appUpdateManager.unregisterListener(installStateListener)
        viewModel.isPaused = false
    }

    /**
     * Sau 5 giây, kiểm tra một lần xem có bản cập nhật linh hoạt không và bắt đầu luồng cập nhật.
     */
    private fun checkIfHasAppUpdate() {
        handler.postDelayed(
            {
                // The update check runs at most once for this ViewModel. The flag is set only when
                // the delayed block runs, so if onStop removes the block within the 5000 ms, no
                // check is made.
                if (!viewModel.updateChecked) {
                    viewModel.updateChecked = true
                    val appUpdateInfo = appUpdateManager.appUpdateInfo
                    appUpdateInfo.addOnSuccessListener { info ->
                        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                            info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                        ) {
                            try {
                                registerInstallListener()
                                appUpdateManager.startUpdateFlowForResult(
                                    info,
                                    AppUpdateType.FLEXIBLE,
                                    this,
                                    updateRequestCode
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                                unregisterInstallListener()
                            }
                        }
                    }
                    appUpdateInfo.addOnFailureListener { it.printStackTrace() }
                }
            },
            5000
        )
    }

    /**
     * Báo bản cập nhật đã tải xong, kèm nút để hoàn tất cài đặt.
     */
    private fun showUpdateDownloadedSnackbar() {
        try {
            val snackbar = Snackbar.make(binding.root, getString(R.string.update_downloaded), Snackbar.LENGTH_INDEFINITE)
            snackbar.setAction(getString(R.string.restart)) { appUpdateManager.completeUpdate() }
            snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.update_action))
            snackbar.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hiển thị hộp thoại thông báo nếu chưa có hộp thoại nào đang mở.
     */
    private fun showMessageDialog(message: String) {
        // A second message is dropped while a dialog is open, and none is shown once the activity
        // is finishing.
        if (dialog?.isShowing != true && !isFinishing) {
            dialog = MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.notice))
                .setMessage(message)
                .setPositiveButton(getString(R.string.common_understand)) { dialog, _ -> dialog.dismiss() }
                .show()
        }
    }

    /**
     * Ghi nhận sự kiện mua hàng khi cờ facebook pixel báo "convertido".
     */
    fun handleFlags(flags: Flags?) {
        if (flags?.facebookpixel.equals("convertido", ignoreCase = true)) {
            // A purchase is logged only when cached content exists. A null price is sent as 0.0,
            // and the ViewModel is told afterwards.
            val content = getCache().get(PurchaseContent::class.java, "purchase_content")
            if (content != null) {
                analytics.logPurchase(
                    content.id.toString(),
                    content.price ?: 0.0,
                    content.content_type.toString()
                )
                viewModel.deleteFBPixel()
            }
        }
    }

    /**
     * Chuẩn bị liên kết rồi mở nó sau 2,5 giây.
     */
    fun openLink(link: String?) {
        if (!link.isNullOrEmpty()) {
            // The link is prepared now and opened 2500 ms later. onStop drops the pending open.
            getLinkHandler().prepare(Uri.parse(link))
            handler.postDelayed({ getLinkHandler().open(this, link) }, 2500)
        }
    }

    /**
     * Yêu cầu đánh giá ứng dụng khi đủ điều kiện.
     *
     * Hàm này kiểm tra số lần mở app và thời gian chờ giữa hai lần đánh giá để tránh hiển thị quá thường xuyên.
     */
    fun requestAppRating() {
        val openings = getCache().get(Int::class.java, "app_openings") ?: 0
        val now = System.currentTimeMillis()
        val last = getCache().get(Long::class.java, "last_app_rate_time") ?: 0L
        // A missing stamp reads as 0L, so once the opening count is reached the interval test
        // passes the first time.
        if (openings < ImageConstants.OPENINGS_TO_RATE.toInt() || now - last < ImageConstants.APPRATE_MIN_INTERVAL.toLong()) return
        // The stamp is written before the review flow is requested, so a failed request still
        // waits a full interval before the next attempt.
        getCache().put(System.currentTimeMillis(), "last_app_rate_time")

        val manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                manager.launchReviewFlow(this, task.result)
            }
        }
    }

    /**
     * Kiểm tra và dọn các bản tải xuống không hợp lệ.
     */
    fun checkInvalidDownloads() {
        viewModel.checkInvalidDownloads(this)
    }

    /**
     * Đồng bộ danh sách "bài viết đã xem" trong cache lên server khi người dùng đã đăng nhập.
     */
    fun syncViewedPosts() {
        val request = getCache().get(PostsViewRequest::class.java, "viewed_posts")
        if (request != null && !request.posts.isNullOrEmpty() && getSettings().isLoggedIn()) {
            viewModel.setPostsViewRequest(request)
        }
    }

    /**
     * Yêu cầu tải xuống bài học: kiểm tra hạn mức, xin lần lượt các quyền còn thiếu rồi bắt đầu tải.
     *
     * @param item Thông tin bài học cần tải
     * @return true nếu đã bắt đầu tải; false nếu vượt hạn mức hoặc đang chờ cấp quyền
     */
    fun requestDownload(index: Int, item: Lesson): Boolean {
        val limit = downloadLimit.getDownloadsLimit()
        // index is compared as zero-based. With a limit of 3, indexes 0 to 2 pass and index 3
        // shows the limit dialog.
        if (index >= limit) {
            val quantityString = resources.getQuantityString(R.plurals.max_download, limit, limit)
            MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.exceeded_limit_download_title))
                .setMessage(getString(R.string.exceeded_limit_download_message, quantityString))
                .setPositiveButton(getString(R.string.common_understand)) { dialog, _ -> dialog.dismiss() }
                .show()
            return false
        }

        // The lesson is kept in the ViewModel so that onPermissionResult can start it after the
        // system dialog returns.
        viewModel.lesson = item
        // Only the first missing permission is requested per call. A grant starts the download
        // directly without checking the remaining permissions.
        when {
            // Notifications need a runtime grant from API 33. Write access is checked up to API
            // 29, and read access up to API 32.
            SDK_INT >= 33 && !checkPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS)) -> {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
            SDK_INT <= 29 && !checkPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) -> {
                permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            SDK_INT <= 32 && !checkPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)) -> {
                permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            else -> {
                startDownload(item)
                return true
            }
        }
        // False here means a permission request is pending, even though a later grant may still
        // start the download.
        return false
    }

    /**
     * Kiểm tra thiết bị có hỗ trợ chế độ PiP hay không.
     */
    fun isPictureInPictureSupported(): Boolean =
        SDK_INT >= Build.VERSION_CODES.N &&
            packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)

    /**
     * Kích hoạt chế độ PiP (Picture-in-Picture) cho bài học hoặc bài viết.
     *
     * @param viewGroup Frame chứa video cần đưa vào PiP.
     * @param vertical True nếu video theo chiều dọc.
     * @param existedMedia Quyết định có đặt source rect hint hay không.
     */
    fun enterPictureInPicture(viewGroup: FrameLayout?, vertical: Boolean, existedMedia: Boolean) {
        if (!isPictureInPictureSupported()) return

        // Audio playback is stopped before the video goes into the PiP window.
        stopSongPlayer(null)

        // PictureInPictureParams exists only from API 26 (O), so older devices enter PiP without
        // an aspect ratio or hint.
        if (SDK_INT < Build.VERSION_CODES.O) {
            enterPictureInPictureMode()
            return
        }

        val rect = Rect()
        val builder = PictureInPictureParams.Builder().setActions(emptyList())
        if (viewGroup != null) {
            viewGroup.getGlobalVisibleRect(rect)
            viewGroup.getGlobalVisibleRect(rect)
            // Vertical video uses 9:16 and sets the hint only when existedMedia is true.
            // Horizontal video uses 16:9 and sets the hint only when it is false.
            if (vertical) {
                builder.setAspectRatio(Rational(9, 16))
                if (existedMedia) {
                    builder.setSourceRectHint(rect)
                }
            } else {
                builder.setAspectRatio(Rational(16, 9))
                if (!existedMedia) {
                    builder.setSourceRectHint(rect)
                }
            }
            if (SDK_INT >= Build.VERSION_CODES.S) {
                builder.setSeamlessResizeEnabled(true)
                // Auto-enter stays off because PiP is entered by hand from onUserLeaveHint.
                builder.setAutoEnterEnabled(false)
            }
        }
        enterPictureInPictureMode(builder.build())
    }

    /**
     * Gửi userId cho ViewModel khi người dùng đã đăng nhập.
     */
    fun applyDownloadPreferences() {
        if (getSettings().isLoggedIn()) {
            // A missing user id is sent as 0.
            val userId = getSettings().userId ?: 0
            viewModel.setUserId(userId)
        }
    }

    /**
     * Kết thúc phiên cast, đăng xuất, dừng trình phát và xóa toàn bộ dữ liệu tải xuống.
     */
    fun clearAllDownloads() {
        // The cast session is ended before logout, so remote playback does not outlive the
        // session.
        if (CastHelper.isCastConnected(getCastContext())) {
            getCastContext().sessionManager.endCurrentSession(true)
        }

        getSettings().logout()

        stopSongPlayer(null)

        viewModel.deleteAllDownloads(this)
    }

    /**
     * Hiển thị lại thanh trạng thái và thanh điều hướng hệ thống.
     */
    fun showSystemUi() {
        if (SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(true)

            window.insetsController?.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
        } else {
            // Only the five immersive and fullscreen flags are cleared; all other visibility bits
            // are kept.
            @Suppress("DEPRECATION")
            val flags = window.decorView.systemUiVisibility
                .and(View.SYSTEM_UI_FLAG_LOW_PROFILE.inv())
                .and(View.SYSTEM_UI_FLAG_FULLSCREEN.inv())
                .and(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION.inv())
                .and(View.SYSTEM_UI_FLAG_IMMERSIVE.inv())
                .and(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY.inv())
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = flags
        }
    }

    fun stopSongPlayer(item: DownloadItem?) {
        Intent(this, SongPlayerService::class.java).apply {
            if (item != null) {
                // With an item, the service gets that song and a conditional stop action. Without
                // one, it gets a plain stop.
                action = "action_stop_if_deleted"
                putExtra(ASong::class.java.name, item.toSong())
            } else {
                action = "action_stop_listen"
            }
        }.apply {
            startService(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory must be set before super.onCreate, because fragments restored from saved
        // state are rebuilt during that call and would otherwise use the default factory.
        supportFragmentManager.fragmentFactory = get<FragmentFactory>()

        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        // missingId is advanced before each lookup, so the exception names the first view that was
        // not found.
        var missingId = R.id.frameLayout
        val frameLayout = ViewBindings.findChildViewById<CoordinatorLayout>(view, R.id.frameLayout)
        if (frameLayout != null) {
            missingId = R.id.nav_host_fragment
            val navHostFragment = ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.nav_host_fragment)
            if (navHostFragment != null) {
                _binding = ActivityMainBinding(view as ConstraintLayout, frameLayout, navHostFragment, 0)
                setContentView(binding.root)

                // The counter goes up on every onCreate, including activity recreation, and feeds
                // the opening threshold in requestAppRating.
                val openings = getCache().get(Int::class.java, "app_openings") ?: 0
                getCache().put(openings + 1, "app_openings")

                // The policy is applied first from cached configs and again at 513 when fresh
                // configs arrive. FLAG_SECURE is only ever set here, never cleared.
                applyScreenRecordingPolicy()

                networkEvents.getEvents().observe(this) { data ->
                    if (data.status == 6 && !data.message.isNullOrEmpty() && data.getContentIfNotHandled() != null) {
                        showMessageDialog(data.message.toString())
                    }
                }

                viewModel.responseView.observe(this) { response ->
                    if (response.status == Resource.Status.SUCCESS) {
                        // The cached list is emptied only after the server accepts it, so a failed
                        // sync keeps the posts for the next attempt.
                        getCache().put(PostsViewRequest(ArrayList()), "viewed_posts")
                    }
                }

                viewModel.getFlags().observe(this) { handleFlags(it) }

                getDeepLinkEvent().observe(this) { openLink(it) }

                viewModel.responseConfigs.observe(this) { response ->
                    if (response.status == Resource.Status.SUCCESS) {
                        getSettings().setConfigs(response.data as Configs?)
                        getCache().put((response.data as Configs?)?.app_disabled?.isDisabled() == true, "app_disabled")
                        applyScreenRecordingPolicy()
                    }
                }
                viewModel.responseConfigs.map { (it.data as Configs?)?.app_disabled ?: AppDisabledInfo() }
                    .observe(this, MainActivityObserver(this, 1))

                viewModel.userResponse.observe(this, MainActivityObserver(this, 0))

                getSettings().userStatus.observe(this) { state ->
                    if (state?.status == AuthResource.AuthStatus.NOT_AUTHENTICATED) {
                        try {
                            OneSignal.removeExternalUserId()
                            OneSignal.getTags(TagKeyRemover())
                        } catch (e: Exception) {
                        }
                    } else if (state?.status == AuthResource.AuthStatus.AUTHENTICATED) {
                        (state?.data as User?)?.let { user ->
                            try {
                                OneSignal.setExternalUserId(user.id.toString())
                                OneSignal.getTags(UserTagSyncCallback(user))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }

                viewModel.toggleConfigs()
                syncViewedPosts()
                // The launch intent goes through the same path as later intents, so notification
                // extras and deep links work on a cold start too.
                onNewIntent(intent)

                checkInvalidDownloads()

                checkIfHasAppUpdate()
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Dọn dẹp tài nguyên binding khi Activity bị hủy để giải phóng bộ nhớ.
     *
     * Hàm này đặt binding về null nhằm tránh rò rỉ view sau vòng đời Activity.
     */
    override fun onDestroy() {
        unregisterInstallListener()
        // After this point the binding getter throws, so no delayed callback may touch binding.
        _binding = null
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)

        // Ids arrive as string extras. A missing or non-numeric id gives no direction, and
        // "comment" needs both ids.
        val screen = getIntent()?.getStringExtra("screen")
        val direction = if (screen.isNullOrEmpty()) {
            null
        } else {
            when (screen) {
                "lesson" -> getIntent()?.getStringExtra("id")?.toIntOrNull()?.let { lessonId ->
                    NotificationDirection(screen, lessonId)
                }
                "product" -> getIntent()?.getStringExtra("id")?.toIntOrNull()?.let { productId ->
                    NotificationDirection(screen, productId)
                }
                "live" -> getIntent()?.getStringExtra("id")?.toIntOrNull()?.let { postId ->
                    NotificationDirection(screen, postId)
                }
                "post" -> getIntent()?.getStringExtra("id")?.toIntOrNull()?.let { postId ->
                    NotificationDirection(screen, postId)
                }
                "story" -> getIntent()?.getStringExtra("id")?.toIntOrNull()?.let { storyId ->
                    NotificationDirection(screen, storyId)
                }
                "comment" -> {
                    val postId = getIntent()?.getStringExtra("id")?.toIntOrNull()
                    val commentId = getIntent()?.getStringExtra("comment_id")?.toIntOrNull()
                    if (postId != null && commentId != null) {
                        NotificationDirection(screen, postId, commentId)
                    } else {
                        null
                    }
                }
                else -> null
            }
        }

        if (direction != null) {
            navigationDirections.postValue(direction)
        }

        try {
            // Deep link failures are logged only, so a bad link does not crash the activity.
            navController.handleDeepLink(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        AppLinkData.fetchDeferredAppLinkData(this) { data -> data?.targetUri?.let { getDeepLinkEvent().postValue(it.toString()) } }
    }

    /**
     * Phản hồi khi trạng thái PiP thay đổi để đồng bộ UI của fragment hiện tại.
     *
     * @param isInPictureInPictureMode True nếu Activity đang ở chế độ PiP.
     * @param newConfig Cấu hình mới của thiết bị sau khi chuyển đổi.
     */
    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)

        getCurrentFragment()?.let {
            if (it is PostDetailFragmentV2) {
                if (isInPictureInPictureMode) {
                    it.onEnterPictureInPicture()
                } else {
                    it.onExitPictureInPicture()
                }
                it.onPictureInPictureModeChanged(isInPictureInPictureMode)
            }
            if (it is LiveFragment) it.onPictureInPictureModeChanged(isInPictureInPictureMode)
            if (it is LessonDetailFragment) it.onPictureInPictureModeChanged(isInPictureInPictureMode)
        }
    }

    /**
     * Cập nhật userId và báo người dùng nếu bản cập nhật đã tải xong.
     */
    override fun onResume() {
        super.onResume()
        applyDownloadPreferences()

        // This is checked again on every resume, so the restart prompt reappears if the download
        // finished while the app was away.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                showUpdateDownloadedSnackbar()
            }
        }
    }

    /**
     * Xóa các callback đang chờ.
     */
    override fun onStop() {
        // This cancels the pending update check and any delayed link open.
        handler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    /**
     * Chuyển sang PiP khi người dùng rời app trong lúc xem video bài học, bài viết hoặc live.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        getCurrentFragment()?.let {
            // The type check is case-sensitive, so only "VIDEO" exactly enters PiP.
            if (it is LessonDetailFragment && it.navArgs.lesson.type.equals("VIDEO", false)) {
                enterPictureInPicture(it.binding.mediaLayout, vertical = false, existedMedia = false)
            } else if (it is PostDetailFragmentV2 && it.isVideoPlaying()) {
                enterPictureInPicture(it.getBinding().videoContainer, vertical = false, existedMedia = false)
            } else if (it is LiveFragment && it.isStreaming()) {
                // A live stream keeps its portrait orientation, and a missing post counts as
                // landscape.
                enterPictureInPicture(
                    it.getBinding().videoContainer,
                    it.getPost()?.video_portrait ?: false,
                    true
                )
            }
        }
    }

    /**
     * Bật secure flag để chặn chụp/quay màn hình khi cấu hình yêu cầu.
     */
    private fun applyScreenRecordingPolicy() {
        if (getSettings().configs?.prevent_screen_recording == true && !getSettings().isProducer) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
    }

    /**
     * Xóa hướng điều hướng đang chờ.
     */
    fun clearNavigationDirection() {
        navigationDirections.postValue(null)
    }

    companion object {
        /** Hands an install state to the activity's update listener (compat.InstallStateListener calls it). */
        @JvmStatic
        fun onInstallStateUpdated(activity: MainActivity, state: InstallState) = activity.installStateListener.onStateUpdate(state)
    }
}
