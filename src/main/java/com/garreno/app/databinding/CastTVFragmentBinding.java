/*
 * Binds the cast_tv_fragment layout. bind looks up seven required children of the LinearLayout
 * root in order, wraps the app_bar view in its own AppBarToolbarBinding, and throws a
 * NullPointerException naming the first id it cannot find. inflate creates the layout and routes
 * its root through the same bind, so both entry points apply the same checks.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.AppBarToolbarBinding;
import com.garreno.app.R;
import com.google.android.material.textfield.TextInputLayout;

public final class CastTVFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding rather than a view: the app bar's views are reached through this object,
     * which AppBarToolbarBinding.bind builds from the app_bar view.
     */
    @NonNull
    public final AppBarToolbarBinding appBar;

    @NonNull
    public final View container;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final EditText codeEdt;

    @NonNull
    public final View submitButton;

    @NonNull
    public final View loadingPlayerLayout;

    private CastTVFragmentBinding(@NonNull LinearLayout rootView, @NonNull AppBarToolbarBinding appBar, @NonNull View container, @NonNull TextView titleText, @NonNull TextInputLayout inputLayout, @NonNull EditText codeEdt, @NonNull View submitButton, @NonNull View loadingPlayerLayout) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.container = container;
        this.titleText = titleText;
        this.inputLayout = inputLayout;
        this.codeEdt = codeEdt;
        this.submitButton = submitButton;
        this.loadingPlayerLayout = loadingPlayerLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CastTVFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater give the root parent's layout
        // params while still returning the inflated root itself. With attachToParent true, parent
        // must not be null.
        View root = inflater.inflate(R.layout.cast_tv_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CastTVFragmentBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        missingId: {
            id = R.id.app_bar;
            View appBarView = ViewBindings.findChildViewById(rootView, id);
            if (appBarView == null) {
                break missingId;
            }
            // The nested binding is built as soon as app_bar is found, before container and the
            // later ids are checked. It receives the app_bar view, not rootView.
            AppBarToolbarBinding appBar = AppBarToolbarBinding.bind(appBarView);
            id = R.id.container;
            View container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.input_layout;
            // The lookup result is cast to the declared type, so a view of another class under
            // input_layout fails with ClassCastException rather than the missing-view error.
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }
            id = R.id.code_edt;
            EditText codeEdt = ViewBindings.findChildViewById(rootView, id);
            if (codeEdt == null) {
                break missingId;
            }
            id = R.id.submit_button;
            View submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            id = R.id.loading_player_layout;
            View loadingPlayerLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingPlayerLayout == null) {
                break missingId;
            }
            // Reached only when all seven lookups succeeded. The root must be a LinearLayout for
            // this cast.
            return new CastTVFragmentBinding((LinearLayout) rootView, appBar, container, titleText, inputLayout, codeEdt, submitButton, loadingPlayerLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
