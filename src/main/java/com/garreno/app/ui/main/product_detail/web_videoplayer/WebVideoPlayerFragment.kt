/*
 * Hosts a web page video player in a WebView that is created once per fragment instance and
 * re-attached to each new view. On resume it loads the given url with autoplay and keeps reloading
 * until the page reports finished. Playback state comes in from VideoConsoleChromeClient, which
 * writes duration and currentTime and calls the marker methods, and goes out through the
 * MediaInterface taken from the parent fragment. A single main-thread handler carries every
 * delayed step: retries, the post-load step and the live check. Some of these steps clear all
 * pending tasks with removeCallbacksAndMessages(null).
 */
package com.garreno.app.ui.main.product_detail.web_videoplayer

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.net.toUri
import androidx.core.view.isVisible
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.WebVideoPlayerFragmentBinding
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.lesson.lesson_detail.MediaInterface
import com.garreno.app.ui.main.community.live.LiveFragment
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import config.PlayerDelays
import kotlin.math.roundToInt
import org.koin.androidx.viewmodel.ext.android.viewModel
import webview.PlayerWebView

class WebVideoPlayerFragment : BaseFragment() {

    private val viewModel: WebVideoPlayerViewModel by viewModel()

    private var webView: PlayerWebView? = null
    /**
     * Set only from the parent fragment in onAttach and cleared in onDestroy; every call goes
     * through a null-safe call, so a parent that isn't a MediaInterface gets no events.
     */
    var mediaInterface: MediaInterface? = null
        private set

    private var playingLive: Boolean = false
    private var url: String? = null
    /**
     * Rounded values written by VideoConsoleChromeClient; getProgressPercent divides currentTime
     * by duration.
     */
    var duration = 0
    var currentTime = 0
    private var milestoneReached = false
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Counts timer-driven retries; reloadPlayer stops scheduling more once it reaches 2.
     */
    private var reloadCount = 0
    /**
     * Set true only in the delayed step after a page finishes without a main-frame error and never
     * reset, so once it is set, onResume skips loading.
     */
    private var pageLoaded = false

    val binding: WebVideoPlayerFragmentBinding
        get() = viewBinding as WebVideoPlayerFragmentBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (parentFragment is MediaInterface) {
            mediaInterface = parentFragment as MediaInterface
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The url comes from the arguments written by setUrl.
        arguments?.let {
            url = it.getString("url_param")
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = WebVideoPlayerFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // The WebView outlives view recreation, so it is destroyed only here, together with the
        // fragment.
        webView?.destroy()
        webView = null
        mediaInterface = null
        super.onDestroy()
    }

    /**
     * Detaching the WebView keeps it, with its loaded page, for onViewCreated to re-add into the
     * next view.
     */
    override fun onDestroyView() {
        (webView?.parent as? ViewGroup)?.removeView(webView)
        playingLive = false
        reloadCount = 0
        // Plain clients replace this fragment's, so the retained WebView stops calling into this
        // view's binding and stops sending console events until onViewCreated installs new
        // clients.
        webView?.webViewClient = WebViewClient()
        webView?.webChromeClient = WebChromeClient()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        webView?.resumeTimers()
        webView?.onResume()

        if (!pageLoaded) {
            // A url with query a=1 becomes the same url with a=1&autoplay=true.
            val finalUrl = url.toString().toUri()
                .buildUpon()
                .appendQueryParameter("autoplay", "true")
                .build()
                .toString()

            webView?.loadUrl(finalUrl)

            // Each resume starts a fresh retry budget.
            reloadCount = 0

            // Clears any retry or live check still pending before posting the first retry.
            handler.removeCallbacksAndMessages(null)
            // Retry loading while the page has not finished
            handler.postDelayed({
                // If the page hasn't finished after reloadDelay, this raises reloadCount to 1, and
                // reloadPlayer may chain one more retry.
                if (!pageLoaded) {
                    reloadCount++
                    reloadPlayer()
                }
            }, PlayerDelays.reloadDelay())
        }
    }

    override fun onStop() {
        // Cancels pending retries and checks so none run while stopped; onResume schedules them
        // again if the page never loaded.
        handler.removeCallbacksAndMessages(null)
        webView?.stopLoading()
        webView?.onPause()
        webView?.pauseTimers()
        playingLive = false
        // Reports the last known progress and position to the parent on every stop.
        mediaInterface?.onVideoStopped(getProgressPercent(), currentTime, false)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.pipBtn.setOnClickListener { mediaInterface?.onPipClick() }
        binding.castBtn.setOnClickListener { mediaInterface?.onCastClick() }

        updateControlVisibility()

        // Created only once per fragment instance; later views reuse the same WebView and its
        // page.
        if (webView == null) {
            webView = PlayerWebView(requireActivity()).apply {
                id = View.generateViewId()
            }

            webView!!.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        webView?.let {
            (it.parent as? ViewGroup)?.removeView(it)

            val set = ConstraintSet()
            // Index 0 places the WebView beneath the container's other children, such as the
            // buttons and the loading layout.
            binding.container.addView(it, 0)
            // The set is cloned after adding so it includes the WebView, using the id generated
            // above, and the four connections stretch it over the container.
            set.clone(binding.container)
            set.connect(it.id, ConstraintSet.TOP, binding.container.id, ConstraintSet.TOP)
            set.connect(it.id, ConstraintSet.LEFT, binding.container.id, ConstraintSet.LEFT)
            set.connect(it.id, ConstraintSet.RIGHT, binding.container.id, ConstraintSet.RIGHT)
            set.connect(it.id, ConstraintSet.BOTTOM, binding.container.id, ConstraintSet.BOTTOM)
            set.applyTo(binding.container)

            // The loading layout shows until a load has finished and stays hidden when the view is
            // recreated after one.
            binding.loadingPlayerLayout.isVisible = !pageLoaded

            it.webViewClient = object : WebViewClient() {

                // Set when the main frame fails, so the onPageFinished that follows an error
                // doesn't mark the page loaded and retries keep going.
                private var mainFrameFailed = false

                override fun onPageFinished(view: WebView, url: String) {
                    if (mainFrameFailed) return
                    try {
                        // The work runs after pageFinishedDelay rather than at once;
                        // runPageFinished holds the same steps.
                        handler.postDelayed({
                            // Keeps a failure from touching the binding or the parent, when the
                            // task runs later, from escaping the posted task.
                            try {
                                binding.loadingPlayerLayout.visibility = View.GONE
                                pageLoaded = true
                                mediaInterface?.onVideoLoaded()
                                scheduleLiveCheck()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }, PlayerDelays.pageFinishedDelay())
                    } catch (e: Exception) {
                        return
                    }
                }

                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // Each new load clears the failure left by the previous one.
                    mainFrameFailed = false
                    try {
                        binding.loadingPlayerLayout.isVisible = !pageLoaded
                    } catch (e: Exception) {
                        return
                    }
                }

                @TargetApi(24)
                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest
                ): Boolean {
                    // On API 24 and above, WebView calls this overload, and returning true stops
                    // any navigation the page starts from loading in this WebView.
                    return true
                }

                @Suppress("OVERRIDE_DEPRECATION")
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // Older versions call this overload, where false lets the navigation load.
                    return false
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?,
                ) {
                    super.onReceivedError(view, request, error)
                    // Only main-frame errors count; a failed subresource leaves the load treated
                    // as finished.
                    if (request?.isForMainFrame == true) {
                        mainFrameFailed = true
                    }
                }
            }

            // Every playback callback reaches the fragment through this client's console handling.
            it.webChromeClient = VideoConsoleChromeClient(this)

        }
        webView?.visibility = View.VISIBLE
        webView?.isScrollContainer = false
        // Scale 0 leaves the initial zoom to WebView's default.
        webView?.setInitialScale(0)
        webView?.isVerticalScrollBarEnabled = false
        webView?.settings?.domStorageEnabled = true
        webView?.settings?.useWideViewPort = true
        webView?.settings?.loadWithOverviewMode = true
        webView?.settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // The page's script writes the console events this fragment depends on.
        webView?.settings?.javaScriptEnabled = true
        webView?.setBackgroundColor(Color.WHITE)
        webView?.settings?.cacheMode = WebSettings.LOAD_DEFAULT
        webView?.settings?.domStorageEnabled = true
        // Lets the page autoplay without a tap, matching the autoplay parameter added in onResume.
        webView?.settings?.mediaPlaybackRequiresUserGesture = false
        webView?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
    }

    /**
     * Also stores the url in the arguments, so onCreate restores it when the fragment is
     * recreated.
     */
    fun setUrl(url: String?) {
        this.url = url
        arguments = Bundle().apply {
            putString("url_param", this@WebVideoPlayerFragment.url)
        }
    }

    /**
     * Needs the host to be MainActivity, because the cast throws otherwise. PiP shows only under
     * LessonDetailFragment or PostDetailFragmentV2, and only when the activity supports it; cast
     * shows only under LessonDetailFragment.
     */
    fun updateControlVisibility() {
        val canShowPip =
            (requireActivity() as MainActivity).isPictureInPictureSupported() &&
                    (parentFragment is LessonDetailFragment || parentFragment is PostDetailFragmentV2)

        binding.pipBtn.isVisible = canShowPip

        binding.castBtn.isVisible = parentFragment is LessonDetailFragment
    }

    fun hideControls() {
        binding.pipBtn.isVisible = false
        binding.castBtn.isVisible = false
    }

    fun getProgressPercent(): Int {
        // Rounded percent: currentTime 45 and duration 60 give 75, and duration 0 gives 0 instead
        // of a division by zero.
        return if (duration == 0) 0 else ((currentTime.toFloat() / duration) * 100).roundToInt()
    }

    fun markPlayingLive() {
        playingLive = true
    }

    fun isMilestoneReached(): Boolean = milestoneReached

    fun markMilestoneReached() {
        milestoneReached = true
    }

    /**
     * Only for a LiveFragment parent: if no "playing_live" event has arrived after liveCheckDelay,
     * the player reloads.
     */
    fun scheduleLiveCheck() {
        if (parentFragment is LiveFragment) {
            if (!playingLive) {
                // This clears every pending task, retries included.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({
                    if (!playingLive) {
                        reloadPlayer()
                    }
                }, PlayerDelays.liveCheckDelay())
            }
        }
    }

    /**
     * Does nothing without a url. Tracing from onResume: retry 1 sets reloadCount to 1, reloads
     * and schedules retry 2, which sets it to 2 and reloads. Since 2 < 2 fails, no third retry
     * follows. Calls from the live check don't raise the count.
     */
    fun reloadPlayer() {
        url?.let {
            webView?.reload()
            if (reloadCount < 2) {
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({
                    if (!pageLoaded) {
                        reloadCount++
                        reloadPlayer()
                    }
                }, PlayerDelays.reloadDelay())
            }
        }
    }

    /**
     * Static forms of the button clicks and the delayed steps posted in this class, each taking
     * the fragment explicitly; they can read its private state because a companion object shares
     * the class's access.
     */
    companion object {
        /** The cast and picture-in-picture buttons' clicks (WebVideoPlayerClickListener). */
        @JvmStatic fun onCastClicked(fragment: WebVideoPlayerFragment) { fragment.mediaInterface?.onCastClick() }
        @JvmStatic fun onPipClicked(fragment: WebVideoPlayerFragment) { fragment.mediaInterface?.onPipClick() }

        /** The live check's delayed step: reload unless "playing_live" came. */
        @JvmStatic fun reloadWhenNotLive(fragment: WebVideoPlayerFragment) {
            if (!fragment.playingLive) fragment.reloadPlayer()
        }

        /** A retry's delayed step: reload again unless the page has loaded. */
        @JvmStatic fun retryLoad(fragment: WebVideoPlayerFragment) {
            if (!fragment.pageLoaded) {
                // Counts the same way as the posted lambdas, so retries made through here share
                // the budget of 2.
                fragment.reloadCount++
                fragment.reloadPlayer()
            }
        }

        /** The delayed step after onPageFinished: hide the loading layout and report the video loaded. */
        @JvmStatic fun runPageFinished(fragment: WebVideoPlayerFragment) {
            try {
                fragment.binding.loadingPlayerLayout.visibility = View.GONE
                fragment.pageLoaded = true
                fragment.mediaInterface?.onVideoLoaded()
                fragment.scheduleLiveCheck()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
