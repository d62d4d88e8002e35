/*
 * Wraps a favorites empty-state layout: a LinearLayout with an image and two text views.
 * DownloadsFragmentBinding uses it for its emptyLayout field, and it can also be inflated on its
 * own. Either way, bind checks the three ids and returns a binding only when all are present.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;

public final class FavoritesEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed ImageView, so the view at this id must be an ImageView or a subclass. Otherwise the
     * assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final ImageView emptyErrorAnim;

    @NonNull
    public final TextView emptyErrorTitle;

    @NonNull
    public final TextView emptyErrorMsg;

    private FavoritesEmptyBinding(@NonNull LinearLayout rootView, @NonNull ImageView emptyErrorAnim, @NonNull TextView emptyErrorTitle, @NonNull TextView emptyErrorMsg) {
        this.rootView = rootView;
        this.emptyErrorAnim = emptyErrorAnim;
        this.emptyErrorTitle = emptyErrorTitle;
        this.emptyErrorMsg = emptyErrorMsg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FavoritesEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated unattached. attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.favorites_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FavoritesEmptyBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        missingId: {
            id = R.id.empty_error_anim;
            ImageView emptyErrorAnim = ViewBindings.findChildViewById(rootView, id);
            if (emptyErrorAnim == null) {
                break missingId;
            }
            id = R.id.empty_error_title;
            TextView emptyErrorTitle = ViewBindings.findChildViewById(rootView, id);
            if (emptyErrorTitle == null) {
                break missingId;
            }
            id = R.id.empty_error_msg;
            TextView emptyErrorMsg = ViewBindings.findChildViewById(rootView, id);
            if (emptyErrorMsg == null) {
                break missingId;
            }
            // Reached only when all three lookups returned non-null. The cast requires the top
            // view to be a LinearLayout.
            return new FavoritesEmptyBinding((LinearLayout) rootView, emptyErrorAnim, emptyErrorTitle, emptyErrorMsg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
