/*
 * Holds typed references to the register_fragment layout: a CoordinatorLayout root with a nested
 * app bar binding, a scroll container, name, email, password and coupon inputs with their wrapping
 * layouts, a Compose host view, an agreement checkbox, a register button and progress views.
 * inflate creates the tree and passes its root to bind. bind looks up every child by id in a fixed
 * order and either builds the holder or throws, naming the first missing id. The constructor is
 * private, so no holder exists with a missing view.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.AppBarToolbarBinding;
import com.garreno.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Implements ViewBinding, so generic code can reach the CoordinatorLayout through getRoot without
 * knowing the concrete type.
 */
public final class RegisterFragmentBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * A nested binding, not a view: bind builds it from the view found under app_bar before any
     * other lookup runs.
     */
    @NonNull
    public final AppBarToolbarBinding appBar;

    @NonNull
    public final NestedScrollView scrollContainer;

    @NonNull
    public final ImageView userImg;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextInputLayout nameLayout;

    /**
     * Found by its own id under rootView, not through nameLayout, so bind succeeds whether or not
     * the two views are parent and child.
     */
    @NonNull
    public final TextInputEditText nameEdt;

    @NonNull
    public final TextInputLayout emailLayout;

    @NonNull
    public final TextInputEditText emailEdt;

    @NonNull
    public final TextInputLayout passwordLayout;

    @NonNull
    public final TextInputEditText passwordEdt;

    /**
     * Typed as ComposeView. If compose_container names another widget type, the assignment in bind
     * fails with ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final ComposeView composeContainer;

    @NonNull
    public final View couponLayout;

    @NonNull
    public final TextView couponSubtitle;

    @NonNull
    public final TextInputLayout couponInputLayout;

    @NonNull
    public final TextInputEditText couponEdt;

    @NonNull
    public final CheckBox agreeCheckBox;

    @NonNull
    public final TextView hintText;

    /**
     * Typed as plain View, so any widget type under register_btn passes the lookup; the same holds
     * for couponLayout, progressUpload and progressLayout.
     */
    @NonNull
    public final View registerBtn;

    @NonNull
    public final View progressUpload;

    @NonNull
    public final View progressLayout;

    /**
     * Called only from bind once every lookup has succeeded; the constructor itself stores the
     * references without checks.
     */
    private RegisterFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarToolbarBinding appBar, @NonNull NestedScrollView scrollContainer, @NonNull ImageView userImg, @NonNull TextView subtitleText, @NonNull TextInputLayout nameLayout, @NonNull TextInputEditText nameEdt, @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText emailEdt, @NonNull TextInputLayout passwordLayout, @NonNull TextInputEditText passwordEdt, @NonNull ComposeView composeContainer, @NonNull View couponLayout, @NonNull TextView couponSubtitle, @NonNull TextInputLayout couponInputLayout, @NonNull TextInputEditText couponEdt, @NonNull CheckBox agreeCheckBox, @NonNull TextView hintText, @NonNull View registerBtn, @NonNull View progressUpload, @NonNull View progressLayout) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.scrollContainer = scrollContainer;
        this.userImg = userImg;
        this.subtitleText = subtitleText;
        this.nameLayout = nameLayout;
        this.nameEdt = nameEdt;
        this.emailLayout = emailLayout;
        this.emailEdt = emailEdt;
        this.passwordLayout = passwordLayout;
        this.passwordEdt = passwordEdt;
        this.composeContainer = composeContainer;
        this.couponLayout = couponLayout;
        this.couponSubtitle = couponSubtitle;
        this.couponInputLayout = couponInputLayout;
        this.couponEdt = couponEdt;
        this.agreeCheckBox = agreeCheckBox;
        this.hintText = hintText;
        this.registerBtn = registerBtn;
        this.progressUpload = progressUpload;
        this.progressLayout = progressLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * parent is passed for layout params while attachToRoot stays false, so inflate returns the
     * layout's own root for bind. The manual addView when attachToParent is true requires parent
     * to be non-null.
     */
    @NonNull
    public static RegisterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.register_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the CoordinatorLayout root of register_fragment. The cast happens only in
     * the final constructor call, so a wrong root type fails only after every child was found.
     */
    @NonNull
    public static RegisterFragmentBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        missingId: {
            id = R.id.app_bar;
            View appBarView = ViewBindings.findChildViewById(rootView, id);
            if (appBarView == null) {
                break missingId;
            }
            // Built before scroll_container is looked up; if a later lookup fails, this nested
            // binding is dropped with the rest.
            AppBarToolbarBinding appBar = AppBarToolbarBinding.bind(appBarView);
            id = R.id.scroll_container;
            // Each lookup searches all descendants of rootView, so views placed inside
            // scrollContainer are still found directly from the root.
            NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) {
                break missingId;
            }
            id = R.id.user_img;
            ImageView userImg = ViewBindings.findChildViewById(rootView, id);
            if (userImg == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.name_layout;
            TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameLayout == null) {
                break missingId;
            }
            id = R.id.name_edt;
            TextInputEditText nameEdt = ViewBindings.findChildViewById(rootView, id);
            if (nameEdt == null) {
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
            id = R.id.password_edt;
            TextInputEditText passwordEdt = ViewBindings.findChildViewById(rootView, id);
            if (passwordEdt == null) {
                break missingId;
            }
            id = R.id.compose_container;
            ComposeView composeContainer = ViewBindings.findChildViewById(rootView, id);
            if (composeContainer == null) {
                break missingId;
            }
            id = R.id.coupon_layout;
            View couponLayout = ViewBindings.findChildViewById(rootView, id);
            if (couponLayout == null) {
                break missingId;
            }
            id = R.id.coupon_subtitle;
            TextView couponSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (couponSubtitle == null) {
                break missingId;
            }
            id = R.id.coupon_input_layout;
            TextInputLayout couponInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (couponInputLayout == null) {
                break missingId;
            }
            id = R.id.coupon_edt;
            TextInputEditText couponEdt = ViewBindings.findChildViewById(rootView, id);
            if (couponEdt == null) {
                break missingId;
            }
            // Needs a CheckBox or a subclass under agree_check_box; another widget type fails the
            // assignment with ClassCastException.
            id = R.id.agree_check_box;
            CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (agreeCheckBox == null) {
                break missingId;
            }
            id = R.id.hint_text;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }
            id = R.id.register_btn;
            View registerBtn = ViewBindings.findChildViewById(rootView, id);
            if (registerBtn == null) {
                break missingId;
            }
            id = R.id.progress_upload;
            View progressUpload = ViewBindings.findChildViewById(rootView, id);
            if (progressUpload == null) {
                break missingId;
            }
            id = R.id.progress_layout;
            View progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }
            // Reached only when all lookups returned non-null; the argument order must match the
            // constructor's parameter order exactly, because several parameters share a type.
            return new RegisterFragmentBinding((CoordinatorLayout) rootView, appBar, scrollContainer, userImg, subtitleText, nameLayout, nameEdt, emailLayout, emailEdt, passwordLayout, passwordEdt, composeContainer, couponLayout, couponSubtitle, couponInputLayout, couponEdt, agreeCheckBox, hintText, registerBtn, progressUpload, progressLayout);
        }
        // Example: if every view up to email_edt is found but password_layout is not, id holds
        // R.id.password_layout and the message names it. getResourceName throws
        // Resources.NotFoundException for an id with no entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
