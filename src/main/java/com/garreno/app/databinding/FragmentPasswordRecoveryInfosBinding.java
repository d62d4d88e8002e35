/*
 * Binds the fragment_password_recovery_infos layout, a FrameLayout root with twelve named
 * children. They include two back views, a title, the cpf input layout and its edit text, a
 * ComposeView for the phone number, a next button, a result area with a state image and texts, and
 * a loading view. inflate builds the tree detached, optionally adds it to parent, then calls bind.
 * bind looks up all twelve ids in declaration order and either returns a binding with every field
 * set or throws naming the first absent one.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentPasswordRecoveryInfosBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * back and btnBack are separate views under different ids; both must be present for bind to
     * succeed.
     */
    @NonNull
    public final View back;

    @NonNull
    public final TextView mainTitle;

    /**
     * cpfLayout and cpfEdt are looked up independently by id; bind does not check that the edit
     * text sits inside the layout.
     */
    @NonNull
    public final TextInputLayout cpfLayout;

    @NonNull
    public final TextInputEditText cpfEdt;

    /**
     * Held as a ComposeView, the View type that hosts Compose content inside this layout; bind
     * only finds it by id like the others.
     */
    @NonNull
    public final ComposeView phoneNumberView;

    @NonNull
    public final View nextBtn;

    @NonNull
    public final View resultContainer;

    @NonNull
    public final ImageView imgState;

    @NonNull
    public final TextView linkTitle;

    @NonNull
    public final TextView sendRequest;

    @NonNull
    public final View btnBack;

    @NonNull
    public final View loading;

    /**
     * Takes the root plus the twelve children in the same order bind resolves them; being private,
     * it is reached only through bind.
     */
    private FragmentPasswordRecoveryInfosBinding(@NonNull FrameLayout rootView, @NonNull View back, @NonNull TextView mainTitle, @NonNull TextInputLayout cpfLayout, @NonNull TextInputEditText cpfEdt, @NonNull ComposeView phoneNumberView, @NonNull View nextBtn, @NonNull View resultContainer, @NonNull ImageView imgState, @NonNull TextView linkTitle, @NonNull TextView sendRequest, @NonNull View btnBack, @NonNull View loading) {
        this.rootView = rootView;
        this.back = back;
        this.mainTitle = mainTitle;
        this.cpfLayout = cpfLayout;
        this.cpfEdt = cpfEdt;
        this.phoneNumberView = phoneNumberView;
        this.nextBtn = nextBtn;
        this.resultContainer = resultContainer;
        this.imgState = imgState;
        this.linkTitle = linkTitle;
        this.sendRequest = sendRequest;
        this.btnBack = btnBack;
        this.loading = loading;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPasswordRecoveryInfosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflater from attaching and returning parent; attaching, when asked,
        // happens on the next lines and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_password_recovery_infos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPasswordRecoveryInfosBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        missingId: {
            id = R.id.back;
            View back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }
            id = R.id.main_title;
            TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
            if (mainTitle == null) {
                break missingId;
            }
            id = R.id.cpf_layout;
            TextInputLayout cpfLayout = ViewBindings.findChildViewById(rootView, id);
            if (cpfLayout == null) {
                break missingId;
            }
            id = R.id.cpf_edt;
            TextInputEditText cpfEdt = ViewBindings.findChildViewById(rootView, id);
            if (cpfEdt == null) {
                break missingId;
            }
            id = R.id.phone_number_view;
            // With twelve sequential lookups, a layout missing both phone_number_view and loading
            // reports only phone_number_view, since the break fires at the first null.
            ComposeView phoneNumberView = ViewBindings.findChildViewById(rootView, id);
            if (phoneNumberView == null) {
                break missingId;
            }
            id = R.id.next_btn;
            View nextBtn = ViewBindings.findChildViewById(rootView, id);
            if (nextBtn == null) {
                break missingId;
            }
            id = R.id.result_container;
            View resultContainer = ViewBindings.findChildViewById(rootView, id);
            if (resultContainer == null) {
                break missingId;
            }
            id = R.id.img_state;
            ImageView imgState = ViewBindings.findChildViewById(rootView, id);
            if (imgState == null) {
                break missingId;
            }
            id = R.id.link_title;
            TextView linkTitle = ViewBindings.findChildViewById(rootView, id);
            if (linkTitle == null) {
                break missingId;
            }
            id = R.id.send_request;
            TextView sendRequest = ViewBindings.findChildViewById(rootView, id);
            if (sendRequest == null) {
                break missingId;
            }
            id = R.id.btn_back;
            View btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }
            id = R.id.loading;
            // loading is the last lookup; getting past it means every child exists, so the
            // constructor below receives no nulls.
            View loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            // The root is cast only now, after all lookups; a root that is not a FrameLayout
            // throws ClassCastException instead of the missing-view error.
            return new FragmentPasswordRecoveryInfosBinding((FrameLayout) rootView, back, mainTitle, cpfLayout, cpfEdt, phoneNumberView, nextBtn, resultContainer, imgState, linkTitle, sendRequest, btnBack, loading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
