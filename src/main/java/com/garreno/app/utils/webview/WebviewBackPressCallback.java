/*
 * Back-press callback, enabled from construction, that sends each back press to its
 * WebviewFragment's navigateBack in place of the default back handling.
 */
package com.garreno.app.utils.webview;

import androidx.activity.OnBackPressedCallback;

public final class WebviewBackPressCallback extends OnBackPressedCallback {
    final WebviewFragment fragment;

    WebviewBackPressCallback(WebviewFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        this.fragment.navigateBack();
    }
}
