package com.garreno.app.ui.stories.preview;

import androidx.activity.OnBackPressedCallback;

public final class StoriesPreviewBackCallback extends OnBackPressedCallback {

    StoriesPreviewBackCallback(StoriesPreviewFragment fragment) {
        // Enabled from creation, so system back is intercepted while this callback is registered.
        super(true);
        this.fragment = fragment;
    }

    final StoriesPreviewFragment fragment;

    @Override
    public final void handleOnBackPressed() {
        // Back goes through the back button's own click handler, so both paths run the same code.
        // Disabled first: the button calls the dispatcher again, which would come back here.
        setEnabled(false);
        fragment.getBinding().backBtn.performClick();
    }
}
