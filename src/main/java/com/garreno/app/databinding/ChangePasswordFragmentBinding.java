/*
 * Binds the change_password_fragment layout, whose CoordinatorLayout root holds an app bar, a
 * TextInputEditText, a submit button and a progress layout. bind checks the four ids in that
 * order, wraps app_bar in an AppBarToolbarBinding, and throws a NullPointerException naming the
 * first absent id. inflate creates the layout and hands its root to bind.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.AppBarToolbarBinding;
import com.garreno.app.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ChangePasswordFragmentBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarToolbarBinding appBar;

    @NonNull
    public final TextInputEditText email;

    @NonNull
    public final View submitButton;

    @NonNull
    public final View progressLayout;

    private ChangePasswordFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarToolbarBinding appBar, @NonNull TextInputEditText email, @NonNull View submitButton, @NonNull View progressLayout) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.email = email;
        this.submitButton = submitButton;
        this.progressLayout = progressLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChangePasswordFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false here so the call returns the inflated view itself, which is what bind
        // needs, while parent still supplies layout params. Attaching afterwards requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.change_password_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChangePasswordFragmentBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        missingId: {
            id = R.id.app_bar;
            View appBarView = ViewBindings.findChildViewById(rootView, id);
            if (appBarView == null) {
                break missingId;
            }
            // The app bar binding is built from the app_bar view, never from rootView, and before
            // email is looked up.
            AppBarToolbarBinding appBar = AppBarToolbarBinding.bind(appBarView);
            id = R.id.email;
            TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
            if (email == null) {
                break missingId;
            }
            id = R.id.submit_button;
            View submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            // If only progress_layout is absent, the three earlier lookups succeed and the error
            // message names progress_layout.
            id = R.id.progress_layout;
            View progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }
            // The root must be a CoordinatorLayout for this cast.
            return new ChangePasswordFragmentBinding((CoordinatorLayout) rootView, appBar, email, submitButton, progressLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
