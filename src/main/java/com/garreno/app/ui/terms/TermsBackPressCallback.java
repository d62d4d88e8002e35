/*
 * Back-press callback, enabled from construction, whose empty handler consumes each back press and
 * does nothing.
 */
package com.garreno.app.ui.terms;

import androidx.activity.OnBackPressedCallback;

public final class TermsBackPressCallback extends OnBackPressedCallback {
    TermsBackPressCallback() {
        super(true);
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
    }
}
