/*
 * Shows a URL from the navigation arguments in a WebView and hands the page's file downloads to
 * the system DownloadManager. onViewCreated configures the WebView, loads the page with a referer
 * header, copies the page title to the toolbar once loading finishes, and wires up the download
 * and back-press handlers. A download request either goes straight to downloadFile or, below
 * Android Q without storage permissions, waits in pendingUrl while permissionLauncher asks for
 * them. The launcher's callback then resumes the download or shows an error snackbar.
 */
package com.garreno.app.utils.webview

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs

import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentWebviewBinding
import com.google.android.material.R as MaterialR
import com.google.android.material.snackbar.Snackbar

import java.io.File

class WebviewFragment: BaseFragment() {
    private val argsLazy = navArgs<WebviewFragmentArgs>()
    /**
     * Read lazily because the navigation arguments are not yet available while the fragment is
     * being constructed.
     */
    private val isHtmlLesson by lazy { argsLazy.value.isHtmlLesson }
    private val url by lazy { argsLazy.value.url }
    /**
     * Chosen once per instance from the SDK level: notifications from TIRAMISU up, nothing above
     * Q, and both storage permissions on Q and below.
     */
    private val downloadPermissions = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
            arrayOf(Manifest.permission.POST_NOTIFICATIONS)
        }
        Build.VERSION.SDK_INT > Build.VERSION_CODES.Q -> {
            arrayOf<String>()
        }
        else -> arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }
    /**
     * Holds the URL of a download that is waiting on the permission prompt, so the launcher
     * callback can resume it.
     */
    private var pendingUrl: String? = null
    /**
     * Casts the base class's viewBinding, so it only works after onCreateView has assigned it.
     */
    private val binding: FragmentWebviewBinding get() = viewBinding as FragmentWebviewBinding
    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment is created.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        if (result.all { it.value }) {
            pendingUrl?.let { url -> downloadFile(url) }
        } else {
            Snackbar
                .make(binding.webView, getString(R.string.permission_missing_error_generic), Snackbar.LENGTH_LONG)
                .apply {
                    view.setBackgroundColor(ContextCompat.getColor(binding.webView.context, R.color.brand_orange))
                    setTextColor(ContextCompat.getColor(binding.webView.context, R.color.white))
                }
                .show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFadeThroughTransitions()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(this, binding.appBar.toolbar, getString(R.string.loading_label), onBackListener = ::navigateBack)

        // A blank URL leaves nothing to show, so the screen is popped straight away.
        if (url.isBlank()) {
            navController.popBackStack()
        } else {
            val headers = hashMapOf("referer" to "https://app.example/")

            binding.webView.apply {
                settings.domStorageEnabled = true
                settings.useWideViewPort = true
                settings.loadWithOverviewMode = true
                settings.javaScriptEnabled = true
                setBackgroundColor(Color.WHITE)
                settings.cacheMode = WebSettings.LOAD_DEFAULT
                settings.domStorageEnabled = true
                settings.mediaPlaybackRequiresUserGesture = false
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }

            binding.webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    // The title can be null, and the page may finish after the fragment is
                    // detached, where requireActivity would throw; in both cases the toolbar title
                    // is left as it is.
                    view.title?.let { title ->
                        if (isAdded) {
                            (requireActivity() as AppCompatActivity).supportActionBar?.title = title
                        }
                    }
                }
            }

            binding.webView.setDownloadListener(WebviewDownloadListener(this))
            binding.webView.loadUrl(url, headers)
        }

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and is
        // not stacked again when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, WebviewBackPressCallback(this))
    }

    /**
     * Steps back through the WebView's own history first. Only when there is none does it leave
     * the screen, popping one entry for an HTML lesson and otherwise popping back to and including
     * webviewFragment.
     */
    fun navigateBack() {
        when {
            binding.webView.canGoBack() -> binding.webView.goBack()
            isHtmlLesson -> navController.popBackStack()
            else -> navController.popBackStack(R.id.webviewFragment, true)
        }
    }

    companion object {
        /** A download the page triggers (WebviewDownloadListener). */
        @JvmStatic
        fun onDownloadRequested(fragment: WebviewFragment, url: String) = with(fragment) {
            // Before Android Q, storage permissions are needed to write to the public downloads folder
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !hasPermissions(arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ))
            ) {
                // Below Q, downloadPermissions resolves to the same two storage permissions, so
                // the prompt asks for exactly what was missing.
                pendingUrl = url
                permissionLauncher.launch(downloadPermissions)
            } else {
                downloadFile(url)
            }
        }
    }

    private fun downloadFile(url: String) {
        // Anything not starting with http, such as a data: or blob: URL, gets only a short error
        // snackbar.
        if (!url.startsWith("http")) {
            Snackbar
                .make(binding.webView, getString(R.string.error_generic_msg), Snackbar.LENGTH_SHORT)
                .apply {
                    view.setBackgroundColor(ContextCompat.getColor(binding.webView.context, R.color.brand_blue))
                    setActionTextColor(ContextCompat.getColor(binding.webView.context, R.color.snackbar_text))
                    setTextColor(ContextCompat.getColor(binding.webView.context, R.color.snackbar_text))
                    // Clears the action button's background so the snackbar shows no button shape.
                    view.findViewById<Button>(MaterialR.id.snackbar_action)?.background = null
                }
                .show()
        } else {
            val uri = Uri.parse(url)
            // Keeps only the last name piece, splitting on both slash kinds. For example, a
            // decoded segment "a\b.pdf" becomes "b.pdf", while a blank, "." or ".." name, or no
            // segment at all, falls back to "download".
            val fileName = uri.lastPathSegment
                ?.substringAfterLast('/')
                ?.substringAfterLast('\\')
                ?.takeIf { it.isNotBlank() && it != "." && it != ".." }
                ?: "download"
            // Makes sure the public downloads folder exists before the request targets it.
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs()
            val request = DownloadManager.Request(Uri.parse(url)).apply {
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
            }
            val downloadManager = context?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // enqueue returns at once and the system carries on the download, showing a
            // notification when it completes, so the snackbar only confirms the start.
            downloadManager.enqueue(request)

            Snackbar
                .make(binding.webView, getString(R.string.starting_download_msg), Snackbar.LENGTH_LONG)
                .apply {
                    view.setBackgroundColor(ContextCompat.getColor(binding.webView.context, R.color.brand_orange))
                    setTextColor(ContextCompat.getColor(binding.webView.context, R.color.white))
                }
                .show()
        }
    }
}
