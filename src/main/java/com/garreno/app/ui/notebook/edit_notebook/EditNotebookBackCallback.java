/*
 * Handles back presses in the notebook editor, either leaving them to the fragment's discard
 * dialog or popping the navigation back stack.
 */
package com.garreno.app.ui.notebook.edit_notebook;

import androidx.activity.OnBackPressedCallback;

public final class EditNotebookBackCallback extends OnBackPressedCallback {

    EditNotebookBackCallback(EditNotebookFragment fragment) {
        // Passing true enables the callback from the start, so it intercepts back as soon as it is
        // registered.
        super(true);

        this.fragment = fragment;
    }

    final EditNotebookFragment fragment;

    @Override
    public final void handleOnBackPressed() {
        // When showDiscardDialog returns true, back does nothing more. Otherwise fragment.getNavController().popBackStack()
        // runs.
        if (!fragment.showDiscardDialog()) {
            fragment.getNavController().popBackStack();
        }
    }
}
