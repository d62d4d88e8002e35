package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;

public final class WebVideoPlayerFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final View loadingPlayerLayout;

    @NonNull
    public final View pipBtn;

    @NonNull
    public final View castBtn;

    private WebVideoPlayerFragmentBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout container, @NonNull View loadingPlayerLayout, @NonNull View pipBtn, @NonNull View castBtn) {
        this.rootView = rootView;
        this.container = container;
        this.loadingPlayerLayout = loadingPlayerLayout;
        this.pipBtn = pipBtn;
        this.castBtn = castBtn;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebVideoPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.web_video_player_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebVideoPlayerFragmentBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        missingId: {
            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.loading_player_layout;
            View loadingPlayerLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingPlayerLayout == null) {
                break missingId;
            }
            id = R.id.pip_btn;
            View pipBtn = ViewBindings.findChildViewById(rootView, id);
            if (pipBtn == null) {
                break missingId;
            }
            id = R.id.cast_btn;
            View castBtn = ViewBindings.findChildViewById(rootView, id);
            if (castBtn == null) {
                break missingId;
            }
            return new WebVideoPlayerFragmentBinding((FrameLayout) rootView, container, loadingPlayerLayout, pipBtn, castBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
