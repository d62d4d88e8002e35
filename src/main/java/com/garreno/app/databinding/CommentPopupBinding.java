/*
 * Binds the comment_popup layout: a LinearLayout root with a container view, a
 * ContentLoadingProgressBar and a CommentInput. bind looks these up in that order and returns a
 * binding only when all three exist. Otherwise it throws a NullPointerException naming the first
 * absent id. inflate builds the layout and passes its root to bind.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.garreno.app.utils.views.CommentInput;

public final class CommentPopupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View popupContainer;

    @NonNull
    public final ContentLoadingProgressBar loader;

    @NonNull
    public final CommentInput popupCommentInput;

    private CommentPopupBinding(@NonNull LinearLayout rootView, @NonNull View popupContainer, @NonNull ContentLoadingProgressBar loader, @NonNull CommentInput popupCommentInput) {
        this.rootView = rootView;
        this.popupContainer = popupContainer;
        this.loader = loader;
        this.popupCommentInput = popupCommentInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false so the inflated root, not parent, is returned and handed to bind, while
        // parent still supplies layout params. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.comment_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentPopupBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        missingId: {
            id = R.id.popup_container;
            View popupContainer = ViewBindings.findChildViewById(rootView, id);
            if (popupContainer == null) {
                break missingId;
            }
            id = R.id.loader;
            ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }
            id = R.id.popup_comment_input;
            // CommentInput is an app view class. The found view must be an instance of it, or the
            // assignment throws ClassCastException.
            CommentInput popupCommentInput = ViewBindings.findChildViewById(rootView, id);
            if (popupCommentInput == null) {
                break missingId;
            }
            // The root must be a LinearLayout for this cast.
            return new CommentPopupBinding((LinearLayout) rootView, popupContainer, loader, popupCommentInput);
        }
        // getResourceName gives the full package:id/entry name, for example one ending in
        // id/loader when loader is the first absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
