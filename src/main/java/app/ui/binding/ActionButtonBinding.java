/*
 * Holds views that the caller has already inflated and found: the constructor stores a constraint
 * root and a button as given, with no lookup or check, and getRoot returns that root.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class ActionButtonBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final MaterialButton actionButton;

    // variant is accepted but not used
    public ActionButtonBinding(ConstraintLayout rootView, MaterialButton actionButton, int variant) {
        this.rootView = rootView;
        this.actionButton = actionButton;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
