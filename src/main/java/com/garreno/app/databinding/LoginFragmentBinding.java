/*
 * Binds a login form layout whose FrameLayout root holds a scrolling area, a back view, email and
 * password fields with their TextInputLayouts, login, forgot-password and register views, and a
 * loader view. inflate creates the tree and forwards it to bind. bind checks every required view
 * in a fixed order and builds the binding with one constructor call, so a binding never exists
 * with only part of its views.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LoginFragmentBinding implements ViewBinding {
    /**
     * getRoot returns this root, and bind casts to this type, so a root of a different class fails
     * with ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View loginScroll;

    @NonNull
    public final View backBtn;

    @NonNull
    public final TextInputLayout emailLayout;

    /**
     * The email text field itself; its TextInputLayout wrapper is held separately in emailLayout,
     * so setting an error or hint goes through that field, not this one.
     */
    @NonNull
    public final TextInputEditText emailEdt;

    @NonNull
    public final TextInputLayout passwordLayout;

    @NonNull
    public final TextInputEditText password;

    @NonNull
    public final View loginBtn;

    @NonNull
    public final View forgotPasswordBtn;

    @NonNull
    public final View registerBtn;

    @NonNull
    public final View loader;

    /**
     * Only bind calls this, and only after every argument has been found non-null.
     */
    private LoginFragmentBinding(@NonNull FrameLayout rootView, @NonNull View loginScroll, @NonNull View backBtn, @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText emailEdt, @NonNull TextInputLayout passwordLayout, @NonNull TextInputEditText password, @NonNull View loginBtn, @NonNull View forgotPasswordBtn, @NonNull View registerBtn, @NonNull View loader) {
        this.rootView = rootView;
        this.loginScroll = loginScroll;
        this.backBtn = backBtn;
        this.emailLayout = emailLayout;
        this.emailEdt = emailEdt;
        this.passwordLayout = passwordLayout;
        this.password = password;
        this.loginBtn = loginBtn;
        this.forgotPasswordBtn = forgotPasswordBtn;
        this.registerBtn = registerBtn;
        this.loader = loader;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is passed only so the inflater can derive layout params for the root. Attaching
        // waits for the addView below.
        View root = inflater.inflate(R.layout.login_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginFragmentBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        missingId: {
            id = R.id.login_scroll;
            // Lookups run in field order, and the first null one ends the block. Example: if
            // email_edt and password are both absent, login_scroll, back_btn and email_layout are
            // found, the email_edt lookup returns null, and the exception mentions email_edt only.
            View loginScroll = ViewBindings.findChildViewById(rootView, id);
            if (loginScroll == null) {
                break missingId;
            }
            id = R.id.back_btn;
            View backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }
            id = R.id.email_layout;
            TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }
            id = R.id.email_edt;
            TextInputEditText emailEdt = ViewBindings.findChildViewById(rootView, id);
            if (emailEdt == null) {
                break missingId;
            }
            id = R.id.password_layout;
            TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordLayout == null) {
                break missingId;
            }
            id = R.id.password;
            TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
            if (password == null) {
                break missingId;
            }
            id = R.id.login_btn;
            View loginBtn = ViewBindings.findChildViewById(rootView, id);
            if (loginBtn == null) {
                break missingId;
            }
            id = R.id.forgot_password_btn;
            View forgotPasswordBtn = ViewBindings.findChildViewById(rootView, id);
            if (forgotPasswordBtn == null) {
                break missingId;
            }
            id = R.id.register_btn;
            View registerBtn = ViewBindings.findChildViewById(rootView, id);
            if (registerBtn == null) {
                break missingId;
            }
            id = R.id.loader;
            View loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }
            // Reached only when all ten lookups succeed; the FrameLayout cast of the root happens
            // here, after them.
            return new LoginFragmentBinding((FrameLayout) rootView, loginScroll, backBtn, emailLayout, emailEdt, passwordLayout, password, loginBtn, forgotPasswordBtn, registerBtn, loader);
        }
        // Reached only through a break; getResourceName gives the package:type/entry name of the
        // id that failed, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
