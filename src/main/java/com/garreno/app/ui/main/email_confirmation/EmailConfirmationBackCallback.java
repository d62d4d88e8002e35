/*
 * Sends back presses on the email confirmation screen to the fragment's result-and-close routine
 * instead of a plain pop.
 */
package com.garreno.app.ui.main.email_confirmation;

import androidx.activity.OnBackPressedCallback;

public final class EmailConfirmationBackCallback extends OnBackPressedCallback {
    final EmailConfirmationFragment fragment;

    EmailConfirmationBackCallback(EmailConfirmationFragment fragment) {
        // Enabled from the start.
        super(true);
        this.fragment = fragment;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        this.fragment.returnResultAndClose();
    }
}
