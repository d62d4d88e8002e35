package webview

import android.content.Context
import android.webkit.WebView

/** The WebView that WebVideoPlayerFragment plays the lesson's web player in, kept across its views. */
class PlayerWebView(context: Context) : WebView(context)
