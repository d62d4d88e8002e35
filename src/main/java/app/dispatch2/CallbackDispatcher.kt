/*
 * Routes many single-method callback interfaces through one object that holds a receiver `target`
 * and an integer `kind`. Each override casts `target` to the type that contract expects and
 * forwards its arguments there, so the `kind` chosen at construction must match the real type of
 * `target`, or a ClassCastException appears only when the callback fires. Where several contracts
 * share a method name (attachCompleter, execute, then on a Task, onCastStateChanged), `kind` picks
 * the branch; the other overrides ignore it. Beyond the two fields no state is kept, though some
 * branches change the receiver, as kind 0 of attachCompleter does.
 */
package app.dispatch2

import android.content.ClipData
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.Display
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputContentInfo

import androidx.camera.core.impl.K_2
import androidx.camera.core.impl.Z_2
import androidx.camera.core.impl.d0_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.fragment.app.m0_2

import com.amplifyframework.devmenu.DeveloperMenu
import com.amplifyframework.devmenu.DeveloperMenuActivity
import com.garreno.app.R
import com.garreno.app.base.BaseActivity
import com.garreno.app.ui.cast.ChooseCastMethodFragment
import com.garreno.app.ui.main.community.tags.PrivateTagPostsFragment
import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.ModelManager
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.extractor.BinarySearchSeeker
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.RandomTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationBarView
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler

import java.io.File
import java.util.concurrent.CountDownLatch

import callbacks.TagClickCallback
import futures.FutureChaining
import imaging.JpegEncodingProcessor
import inputcontent.InputContentInfoWrapper
import navigation.ActivityDestination
import navigation.NavigationDestination
import navigation.NavigationOptions
import navigation.NavigationOptionsBuilder
import navigationui.DestinationMatcher
import refresh.RefreshListener

// 여러 콜백 계약을 한 클래스로 구현한다. kind가 분기를 고르고 target은 캡처된 수신 객체다.
class CallbackDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : CallbackToFutureAdapter.Resolver<Any?>,
    m0_2,
    NavigationBarView.OnItemSelectedListener,
    DeveloperMenu.HideAction,
    OnCompleteListener<Any?>,
    CastStateListener,
    RefreshListener,
    FileDownloadTask.Callback,
    SynchronizationGuard.CriticalSection<Any?>,
    BinarySearchSeeker.SeekTimestampConverter,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    VideoFrameReleaseHelper.DisplayHelper.Listener,
    AccessibilityViewCommand,
    CanvasCompat.CanvasOperation,
    Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Any?> {
    /**
     * Always reports false to the fragment's refresh-state handler, whatever `kind` is.
     */
    override fun onRefresh() {
        (target as PrivateTagPostsFragment).onRefreshStateChanged(false)
    }
    /**
     * The returned object is the debug tag that CallbackToFutureAdapter uses to label the future;
     * the future itself completes only through `completer`, which each branch hands on or stores.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return when (kind) {
            0 -> {
                val waiter = target as RepeatingRequestWaiter
                // Storing the completer leaves the future pending until code holding the waiter
                // completes this stored completer.
                waiter.startCompleter = completer
                "WaitForRepeatingRequestStart[" + waiter + "]"
            }
            1 -> {
                // Whatever this delegate returns becomes the tag.
                K_2.b(target as K_2, completer)
            }
            2 -> {
                val fetchTarget = target as d0_2
                // The work is queued on the executor returned by a_2.c() instead of running on the
                // caller's thread; the tag adds the uptime in milliseconds, e.g. "obj
                // [fetch@123456]", so tags made in different milliseconds differ.
                androidx.camera.core.impl.utils.executor.a_2.c().execute(Z_2(4, fetchTarget, completer))
                fetchTarget.toString() + " [fetch@" + SystemClock.uptimeMillis() + "]"
            }
            3 -> {
                // Hands the completer to FutureChaining.propagate together with the target future,
                // and uses its return value as the tag.
                FutureChaining.propagate(target as ListenableFuture<*>, completer)
            }
            4 -> {
                JpegEncodingProcessor.onClose(target as JpegEncodingProcessor, completer)
                "YuvToJpegProcessor-close"
            }
            else -> {
                // Every kind other than 0 to 4 lands here and is treated as an audio-source
                // release.
                androidx.camera.video.internal.h_2.c(target as androidx.camera.video.internal.h_2, completer)
                "AudioSource-release"
            }
        }
    }

    /**
     * The callback receives the arguments in swapped order: string first, bundle second.
     */
    override fun b(bundle: Bundle?, s: String) {
        val callback = target as TagClickCallback
        callback.invoke(s, bundle)
    }

    // IME가 넘긴 콘텐츠를 target 뷰에 전달하고, 뷰가 모두 받아들였으면 true를 돌려준다.
    fun commitContent(contentInfo: InputContentInfoWrapper, flags: Int, bundle: Bundle?): Boolean {
        val view = target as View
        val sdk = Build.VERSION.SDK_INT
        var extras = bundle
        // Read permission is requested only on API 25 and up, and only when the IME set the grant
        // flag; if the request throws, the content is logged and dropped and false is returned.
        if (sdk >= 25 && (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                contentInfo.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            // The platform InputContentInfo exists only from API 25, so unwrapping stays inside
            // this guard.
            val unwrapped = contentInfo.unwrap() as InputContentInfo
            if (extras == null) {
                extras = Bundle()
            } else {
                // We need to make a copy of the extras because we're about to mutate it.
                extras = Bundle(extras)
            }
            // Putting the platform object into the extras lets the receiving view reach the
            // original IME content.
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", unwrapped)
        }
        val clip = ClipData(contentInfo.getDescription(), ClipData.Item(contentInfo.getContentUri()))
        val payload = ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
        payload.setLinkUri(contentInfo.getLinkUri())
        payload.setExtras(extras)
        val result = ViewCompat.performReceiveContent(view, payload.build())
        // performReceiveContent returns the part the view did not consume, so null means
        // everything was taken and gives true, while any leftover gives false.
        return result == null
    }
    override fun onComplete(task: Task<Any?>) {
        BaseActivity.onTaskCompleted(target as BaseActivity, task)
    }
    /**
     * Navigates to the destination whose id equals the menu item's id, reusing a single top
     * instance and restoring saved state, and reports whether the item should show as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val navController = target as androidx.navigation.h_2
        val builder = NavigationOptionsBuilder()
        builder.setLaunchSingleTop(true)
        builder.setRestoreState(true)
        // Both w() and parentGraph() must be non-null; otherwise `!!` throws a
        // NullPointerException, which the try below does not catch.
        val del = navController.w()!!.parentGraph()!!
        val findNode = del.findNode(item.itemId, true)
        // Activity destinations take animations from R.anim and every other destination from
        // R.animator.
        if (findNode is ActivityDestination) {
            builder.setEnterAnim(R.anim.nav_default_enter_anim)
            builder.setExitAnim(R.anim.nav_default_exit_anim)
            builder.setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
            builder.setPopExitAnim(R.anim.nav_default_pop_exit_anim)
        } else {
            builder.setEnterAnim(R.animator.nav_default_enter_anim)
            builder.setExitAnim(R.animator.nav_default_exit_anim)
            builder.setPopEnterAnim(R.animator.nav_default_pop_enter_anim)
            builder.setPopExitAnim(R.animator.nav_default_pop_exit_anim)
        }
        // 보조 카테고리가 아닌 항목만 그래프 시작 목적지까지 되돌린다.
        if (item.order and Menu.CATEGORY_SECONDARY == 0) {
            builder.setPopUpTo(androidx.navigation.l_2.c(navController.y()).k(), false, true)
        }
        val options: NavigationOptions = builder.build()
        return try {
            navController.G(item.itemId, null, options, null)
            // Return true if the destination we've navigated to (and our new current destination)
            // is the correct item, false otherwise.
            val current: NavigationDestination? = navController.w()
            current != null && DestinationMatcher.matches(current, item.itemId)
        } catch (e: IllegalArgumentException) {
            false
        }
    }
    /**
     * Continuation step that passes the fetched ConfigContainer, possibly null, together with the
     * fetch response to ConfigFetchHandler.b.
     */
    override fun then(o: Any?): Task<Any?> {
        return ConfigFetchHandler.b(target as ConfigFetchHandler.FetchResponse, o as ConfigContainer?)
    }

    /**
     * Called when a downloaded model file is ready; the captured list of task handlers goes with
     * the file to the companion helper.
     */
    override fun onComplete(file: File) {
        ModelManager.TaskHandler.Companion.a(target as List<ModelManager.TaskHandler>, file)
    }
    /**
     * Kind 27 goes to the session reporting coordinator; every other kind treats the target as a
     * CountDownLatch.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            27 -> SessionReportingCoordinator.a(target as SessionReportingCoordinator, task)
            else -> Utils.c(target as CountDownLatch, task)
        }
    }

    override fun createAdaptiveTrackSelection(
        definition: ExoTrackSelection.Definition
    ): ExoTrackSelection {
        return RandomTrackSelection.Factory.a(target as RandomTrackSelection.Factory, definition)
    }

    /**
     * Runs inside the synchronization guard's critical section; kinds 17 to 19 each pick a store
     * or uploader, and any other kind runs the WorkInitializer branch.
     */
    override fun execute(): Any? {
        return when (kind) {
            17 -> (target as ClientHealthMetricsStore).loadClientMetrics()
            18 -> (target as EventStore).cleanUp()
            19 -> Uploader.i(target as Uploader)
            else -> WorkInitializer.a(target as WorkInitializer)
        }
    }

    override fun handle(provider: Provider<Any?>) {
        CrashlyticsNativeComponentDeferredProxy.a(target as CrashlyticsNativeComponentDeferredProxy, provider)
    }

    /**
     * Hiding the developer menu closes its hosting activity.
     */
    override fun hideDeveloperMenu() {
        (target as DeveloperMenuActivity).finish()
    }
    /**
     * Kinds 12 and 14 have their own branches; any other kind, 13 included, treats the target as
     * ProductDetailFragment.
     */
    override fun onCastStateChanged(castState: Int) {
        when (kind) {
            12 -> ChooseCastMethodFragment.onCastStateChanged(target as ChooseCastMethodFragment, castState)
            14 -> HomeFragment.onCastIconRefresh(target as HomeFragment)
            else -> ProductDetailFragment.refreshChromecastVisibility(target as ProductDetailFragment)
        }
    }
    override fun onDefaultDisplayChanged(display: Display?) {
        VideoFrameReleaseHelper.a(target as VideoFrameReleaseHelper, display)
    }
    /**
     * The command arguments are ignored; only the drag handle and the view are passed on.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        return BottomSheetDragHandleView.c(target as BottomSheetDragHandleView, view)
    }

    override fun run(canvas: Canvas) {
        MaskableFrameLayout.a(target as MaskableFrameLayout, canvas)
    }

    /**
     * Binary-search seeking targets are sample numbers rather than microseconds here, so each
     * timestamp is converted through the FLAC stream metadata.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long {
        return (target as FlacStreamMetadata).getSampleNumber(timeUs)
    }
}
