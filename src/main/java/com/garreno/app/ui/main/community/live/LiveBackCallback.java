/*
 * Replaces the default back behaviour on the live screen: each back press, while this callback is
 * enabled, opens the post detail instead.
 */
package com.garreno.app.ui.main.community.live;

import androidx.activity.OnBackPressedCallback;

public final class LiveBackCallback extends OnBackPressedCallback {
    final LiveFragment fragment;

    LiveBackCallback(LiveFragment liveFragment) {
        super(true);
        this.fragment = liveFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        this.fragment.openPostDetail();
    }
}
