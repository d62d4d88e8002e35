/*
 * Makes back undo a tag selection on the home screen first. It finishes the activity only when no
 * tag is selected.
 */
package com.garreno.app.ui.main.home;

import androidx.activity.OnBackPressedCallback;

public final class HomeBackCallback extends OnBackPressedCallback {
    final HomeFragment fragment;

    HomeBackCallback(HomeFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        HomeFragment fragment = this.fragment;
        // Only a null selected tag lets back close the activity.
        if (fragment.getViewModel().getSelectedTag() != null) {
            HomeFragment.refreshTags(fragment);
        } else {
            fragment.requireActivity().finish();
        }
    }
}
