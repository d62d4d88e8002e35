/*
 * Binds the create_post_fragment layout's CoordinatorLayout root to thirteen required children,
 * from the app bar through the media, text and checkbox views to the publish button and a loading
 * layout. bind looks them up in declaration order and wraps the app_bar_layout and loading_layout
 * views in their own bindings. The first absent id stops the search and raises a
 * NullPointerException naming it. inflate creates the layout and passes its root to the same bind,
 * so both routes require the same set of views.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.AppBarToolbarBinding;
import com.garreno.app.R;
import com.google.android.material.textfield.TextInputLayout;

public final class CreatePostFragmentBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * This field is looked up by R.id.app_bar_layout, unlike the other bindings here that use
     * app_bar, so a layout with only app_bar fails at this first lookup.
     */
    @NonNull
    public final AppBarToolbarBinding appBarLayout;

    @NonNull
    public final View mediaLayout;

    @NonNull
    public final ImageView postImage;

    @NonNull
    public final View cameraButton;

    @NonNull
    public final View pickButton;

    @NonNull
    public final View loadingUpload;

    @NonNull
    public final EditText descEdt;

    @NonNull
    public final TextInputLayout tagInput;

    @NonNull
    public final EditText tagEdt;

    @NonNull
    public final CheckBox anonymousCheckBox;

    @NonNull
    public final View fixedLayout;

    @NonNull
    public final Button publishBtn;

    /**
     * A nested LayoutLoadingBinding, found last, so it is bound only after every plain view has
     * been found.
     */
    @NonNull
    public final LayoutLoadingBinding loadingLayout;

    private CreatePostFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarToolbarBinding appBarLayout, @NonNull View mediaLayout, @NonNull ImageView postImage, @NonNull View cameraButton, @NonNull View pickButton, @NonNull View loadingUpload, @NonNull EditText descEdt, @NonNull TextInputLayout tagInput, @NonNull EditText tagEdt, @NonNull CheckBox anonymousCheckBox, @NonNull View fixedLayout, @NonNull Button publishBtn, @NonNull LayoutLoadingBinding loadingLayout) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.mediaLayout = mediaLayout;
        this.postImage = postImage;
        this.cameraButton = cameraButton;
        this.pickButton = pickButton;
        this.loadingUpload = loadingUpload;
        this.descEdt = descEdt;
        this.tagInput = tagInput;
        this.tagEdt = tagEdt;
        this.anonymousCheckBox = anonymousCheckBox;
        this.fixedLayout = fixedLayout;
        this.publishBtn = publishBtn;
        this.loadingLayout = loadingLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreatePostFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false so the inflated root, not parent, is returned and given to bind, while
        // parent supplies layout params. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.create_post_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreatePostFragmentBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        // The block exits either by the return after the last lookup or by a break. A break leaves
        // id set to the lookup that failed and skips to the throw.
        missingId: {
            id = R.id.app_bar_layout;
            View appBarLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayoutView == null) {
                break missingId;
            }
            AppBarToolbarBinding appBarLayout = AppBarToolbarBinding.bind(appBarLayoutView);
            id = R.id.media_layout;
            View mediaLayout = ViewBindings.findChildViewById(rootView, id);
            if (mediaLayout == null) {
                break missingId;
            }
            id = R.id.post_image;
            ImageView postImage = ViewBindings.findChildViewById(rootView, id);
            if (postImage == null) {
                break missingId;
            }
            id = R.id.camera_button;
            View cameraButton = ViewBindings.findChildViewById(rootView, id);
            if (cameraButton == null) {
                break missingId;
            }
            id = R.id.pick_button;
            View pickButton = ViewBindings.findChildViewById(rootView, id);
            if (pickButton == null) {
                break missingId;
            }
            id = R.id.loading_upload;
            View loadingUpload = ViewBindings.findChildViewById(rootView, id);
            if (loadingUpload == null) {
                break missingId;
            }
            id = R.id.desc_edt;
            // Each typed lookup casts the found view to the declared class, so a desc_edt that is
            // not an EditText throws ClassCastException here instead of the missing-view error.
            EditText descEdt = ViewBindings.findChildViewById(rootView, id);
            if (descEdt == null) {
                break missingId;
            }
            id = R.id.tag_input;
            TextInputLayout tagInput = ViewBindings.findChildViewById(rootView, id);
            if (tagInput == null) {
                break missingId;
            }
            id = R.id.tag_edt;
            EditText tagEdt = ViewBindings.findChildViewById(rootView, id);
            if (tagEdt == null) {
                break missingId;
            }
            id = R.id.anonymous_check_box;
            CheckBox anonymousCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (anonymousCheckBox == null) {
                break missingId;
            }
            id = R.id.fixed_layout;
            View fixedLayout = ViewBindings.findChildViewById(rootView, id);
            if (fixedLayout == null) {
                break missingId;
            }
            id = R.id.publish_btn;
            // publishBtn is typed as Button, so the view under publish_btn must be a Button, not
            // just any View.
            Button publishBtn = ViewBindings.findChildViewById(rootView, id);
            if (publishBtn == null) {
                break missingId;
            }
            // If loading_layout is the only absent id, all twelve earlier lookups succeed and the
            // message names loading_layout.
            id = R.id.loading_layout;
            View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayoutView == null) {
                break missingId;
            }
            LayoutLoadingBinding loadingLayout = LayoutLoadingBinding.bind(loadingLayoutView);
            // The root must be a CoordinatorLayout for this cast.
            return new CreatePostFragmentBinding((CoordinatorLayout) rootView, appBarLayout, mediaLayout, postImage, cameraButton, pickButton, loadingUpload, descEdt, tagInput, tagEdt, anonymousCheckBox, fixedLayout, publishBtn, loadingLayout);
        }
        // getResourceName yields the full name, for example one ending in id/tag_edt when tag_edt
        // is the first absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
