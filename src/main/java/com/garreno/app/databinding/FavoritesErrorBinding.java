/*
 * Binds the favorites error layout, which exposes a single retry view under a LinearLayout root.
 * bind succeeds only if error_btn_retry is found.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;

public final class FavoritesErrorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Kept as a plain View, so any widget type with this id is accepted by bind.
     */
    @NonNull
    public final View errorBtnRetry;

    private FavoritesErrorBinding(@NonNull LinearLayout rootView, @NonNull View errorBtnRetry) {
        this.rootView = rootView;
        this.errorBtnRetry = errorBtnRetry;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FavoritesErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.favorites_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FavoritesErrorBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        missingId: {
            // With only one lookup, a failure here always reports error_btn_retry.
            // DownloadsFragmentBinding binds its errorHolder through this method, so such a
            // failure also aborts that screen's bind.
            id = R.id.error_btn_retry;
            View errorBtnRetry = ViewBindings.findChildViewById(rootView, id);
            if (errorBtnRetry == null) {
                break missingId;
            }
            return new FavoritesErrorBinding((LinearLayout) rootView, errorBtnRetry);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
