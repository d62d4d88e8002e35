/*
 * Handles back on the profile editor by letting the fragment finish its work, then popping the
 * navigation back stack.
 */
package com.garreno.app.ui.main.edit_profile;

import androidx.activity.OnBackPressedCallback;

public final class EditProfileBackCallback extends OnBackPressedCallback {
    final EditProfileFragment fragment;

    EditProfileBackCallback(EditProfileFragment fragment) {
        // Passing true enables the callback at once, so it takes back presses from registration
        // on.
        super(true);
        this.fragment = fragment;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        EditProfileFragment fragment = this.fragment;
        // beforeNavigateBack() runs first, before the pop back.
        fragment.beforeNavigateBack();
        fragment.getNavController().popBackStack();
    }
}
