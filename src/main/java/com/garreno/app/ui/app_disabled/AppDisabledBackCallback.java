package com.garreno.app.ui.app_disabled;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

/**
 * Back press callback that finishes the activity when
 * the app is disabled
 */
public final class AppDisabledBackCallback extends OnBackPressedCallback {
    final AppDisabledFragment fragment;

    /**
     * Enabled from creation. Back closes the host activity instead of returning to an earlier
     * screen.
     */
    AppDisabledBackCallback(AppDisabledFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        Activity host = fragment.requireActivity();
        host.finish();
    }
}
