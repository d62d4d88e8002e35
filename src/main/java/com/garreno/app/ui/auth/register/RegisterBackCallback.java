/*
 * Handles back presses on the registration screen: it clears the form fields and then pops the
 * navigation back stack. The callback is enabled from creation.
 */
package com.garreno.app.ui.auth.register;

import androidx.activity.OnBackPressedCallback;

/**
 * Back press callback for RegisterFragment.
 */
public final class RegisterBackCallback extends OnBackPressedCallback {
    final RegisterFragment fragment;
    RegisterBackCallback(RegisterFragment registerFragment) {
        super(true);
        this.fragment = registerFragment;
    }

    @Override
    public void handleOnBackPressed() {
        RegisterFragment.clearFormFields(fragment);
        fragment.getNavController().popBackStack();
    }
}
