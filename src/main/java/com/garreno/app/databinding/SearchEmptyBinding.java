/*
 * Holds typed references to the search_empty layout: a LinearLayout root with an image and two
 * text views. inflate creates the tree and hands its root to bind. bind looks up the three
 * children in order and either builds the holder or throws, naming the first id it cannot find.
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

public final class SearchEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivNoResult;

    @NonNull
    public final TextView tvNoResultTitle;

    @NonNull
    public final TextView tvNoResultSubTitle;

    /**
     * Called only from bind once all three lookups have returned non-null.
     */
    private SearchEmptyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNoResult, @NonNull TextView tvNoResultTitle, @NonNull TextView tvNoResultSubTitle) {
        this.rootView = rootView;
        this.ivNoResult = ivNoResult;
        this.tvNoResultTitle = tvNoResultTitle;
        this.tvNoResultSubTitle = tvNoResultSubTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching so that the returned view is the layout's root; the manual
     * addView when attachToParent is true needs a non-null parent.
     */
    @NonNull
    public static SearchEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout, cast only when the holder is built. Each id is searched
     * among the descendants of rootView.
     */
    @NonNull
    public static SearchEmptyBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        missingId: {
            id = R.id.iv_no_result;
            ImageView ivNoResult = ViewBindings.findChildViewById(rootView, id);
            if (ivNoResult == null) {
                break missingId;
            }
            id = R.id.tv_no_result_title;
            TextView tvNoResultTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNoResultTitle == null) {
                break missingId;
            }
            id = R.id.tv_no_result_sub_title;
            TextView tvNoResultSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNoResultSubTitle == null) {
                break missingId;
            }
            // Reached only when all three views were found.
            return new SearchEmptyBinding((LinearLayout) rootView, ivNoResult, tvNoResultTitle, tvNoResultSubTitle);
        }
        // Example: if iv_no_result is found but tv_no_result_title is not, id holds
        // R.id.tv_no_result_title and the message names it. tv_no_result_sub_title is then never
        // searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
