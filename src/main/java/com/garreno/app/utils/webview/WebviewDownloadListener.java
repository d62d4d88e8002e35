/*
 * Forwards each WebView download request to WebviewFragment.onDownloadRequested with only the URL;
 * the user agent, content disposition, MIME type and length are dropped here.
 */
package com.garreno.app.utils.webview;

import android.webkit.DownloadListener;

public final class WebviewDownloadListener implements DownloadListener {
    public final WebviewFragment fragment;

    public WebviewDownloadListener(WebviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.webkit.DownloadListener
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        WebviewFragment.onDownloadRequested(this.fragment, url);
    }
}
