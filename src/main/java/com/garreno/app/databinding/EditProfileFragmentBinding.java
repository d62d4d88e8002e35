/*
 * Binds the edit-profile screen. It holds an app bar; a photo area with an image, a change-photo
 * text and an upload progress view; a name input; a ComposeView; three action views; and an
 * included loading layout. bind checks all twelve ids in the order shown and builds the two nested
 * bindings, for the app bar and the loading layout, as it goes. The first missing id ends bind
 * with a NullPointerException. Several fields are typed as plain View, so callers can set
 * listeners or visibility on them but need a cast for anything more specific.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.AppBarToolbarBinding;
import com.garreno.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class EditProfileFragmentBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the root to CoordinatorLayout, so the layout's top view must
     * be that type.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarToolbarBinding appBar;

    /**
     * photoLayout, progressUpload, saveBtn and the two delete views are kept as View. The binding
     * puts no limit on their widget class, and any view with the matching id satisfies bind.
     */
    @NonNull
    public final View photoLayout;

    @NonNull
    public final ImageView userImg;

    @NonNull
    public final TextView changePhotoBtn;

    @NonNull
    public final View progressUpload;

    /**
     * nameLayout and nameEdt are found separately by id, not one through the other. Each needs its
     * own id in the layout, and each is checked on its own.
     */
    @NonNull
    public final TextInputLayout nameLayout;

    @NonNull
    public final TextInputEditText nameEdt;

    /**
     * Only the host view is held here. Its content is not set by this class and stays empty until
     * a caller supplies a composable.
     */
    @NonNull
    public final ComposeView phoneComposeView;

    @NonNull
    public final View saveBtn;

    @NonNull
    public final View deleteAccountBtn;

    @NonNull
    public final View deleteAccountInfoBtn;

    @NonNull
    public final LayoutLoadingBinding loadingLayout;

    private EditProfileFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarToolbarBinding appBar, @NonNull View photoLayout, @NonNull ImageView userImg, @NonNull TextView changePhotoBtn, @NonNull View progressUpload, @NonNull TextInputLayout nameLayout, @NonNull TextInputEditText nameEdt, @NonNull ComposeView phoneComposeView, @NonNull View saveBtn, @NonNull View deleteAccountBtn, @NonNull View deleteAccountInfoBtn, @NonNull LayoutLoadingBinding loadingLayout) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.photoLayout = photoLayout;
        this.userImg = userImg;
        this.changePhotoBtn = changePhotoBtn;
        this.progressUpload = progressUpload;
        this.nameLayout = nameLayout;
        this.nameEdt = nameEdt;
        this.phoneComposeView = phoneComposeView;
        this.saveBtn = saveBtn;
        this.deleteAccountBtn = deleteAccountBtn;
        this.deleteAccountInfoBtn = deleteAccountInfoBtn;
        this.loadingLayout = loadingLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated unattached so layout parameters can come from parent. It is added
        // by hand only when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.edit_profile_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditProfileFragmentBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        missingId: {
            id = R.id.app_bar;
            View appBarView = ViewBindings.findChildViewById(rootView, id);
            if (appBarView == null) {
                break missingId;
            }
            AppBarToolbarBinding appBar = AppBarToolbarBinding.bind(appBarView);
            id = R.id.photo_layout;
            View photoLayout = ViewBindings.findChildViewById(rootView, id);
            if (photoLayout == null) {
                break missingId;
            }
            id = R.id.user_img;
            ImageView userImg = ViewBindings.findChildViewById(rootView, id);
            if (userImg == null) {
                break missingId;
            }
            id = R.id.change_photo_btn;
            // findChildViewById is generic, so the result is cast to TextView on assignment. A
            // view of another class with this id would fail with a ClassCastException instead of
            // the missing-view message.
            TextView changePhotoBtn = ViewBindings.findChildViewById(rootView, id);
            if (changePhotoBtn == null) {
                break missingId;
            }
            id = R.id.progress_upload;
            View progressUpload = ViewBindings.findChildViewById(rootView, id);
            if (progressUpload == null) {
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
            id = R.id.phone_compose_view;
            ComposeView phoneComposeView = ViewBindings.findChildViewById(rootView, id);
            if (phoneComposeView == null) {
                break missingId;
            }
            id = R.id.save_btn;
            View saveBtn = ViewBindings.findChildViewById(rootView, id);
            if (saveBtn == null) {
                break missingId;
            }
            id = R.id.delete_account_btn;
            View deleteAccountBtn = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountBtn == null) {
                break missingId;
            }
            // Example: only delete_account_info_btn is absent. Ten lookups succeed, the eleventh
            // breaks out, and the exception names delete_account_info_btn; loading_layout is never
            // checked.
            id = R.id.delete_account_info_btn;
            View deleteAccountInfoBtn = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountInfoBtn == null) {
                break missingId;
            }
            id = R.id.loading_layout;
            View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayoutView == null) {
                break missingId;
            }
            // This is the last step. Every earlier id, including the whole app bar binding, has
            // already succeeded before the loading layout's own bind runs.
            LayoutLoadingBinding loadingLayout = LayoutLoadingBinding.bind(loadingLayoutView);
            return new EditProfileFragmentBinding((CoordinatorLayout) rootView, appBar, photoLayout, userImg, changePhotoBtn, progressUpload, nameLayout, nameEdt, phoneComposeView, saveBtn, deleteAccountBtn, deleteAccountInfoBtn, loadingLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
