/*
 * Binds the fragment_private_tag_posts layout, a CoordinatorLayout root with an app bar, a
 * SwipeRefreshLayout, a RecyclerView and three state panels for loading, empty and error. Four of
 * the six children are wrapped in their own binding types as soon as they are found. inflate
 * builds the tree detached, optionally adds it to parent and calls bind. bind resolves the ids in
 * declaration order and throws naming the first missing one.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;

public final class FragmentPrivateTagPostsBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Built from the view under R.id.app_bar_details as a PrivateTagAppBarBinding, unlike the
     * AppBarToolbarBinding app bars in the other layouts here.
     */
    @NonNull
    public final PrivateTagAppBarBinding appBarDetails;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recycler;

    /**
     * loadingLayout, emptyLayout and errorLayout are separate panels found by separate ids; bind
     * does not relate them to each other or to recycler.
     */
    @NonNull
    public final LayoutLoadingBinding loadingLayout;

    @NonNull
    public final LayoutEmptyTagBinding emptyLayout;

    @NonNull
    public final LayoutErrorBinding errorLayout;

    private FragmentPrivateTagPostsBinding(@NonNull CoordinatorLayout rootView, @NonNull PrivateTagAppBarBinding appBarDetails, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recycler, @NonNull LayoutLoadingBinding loadingLayout, @NonNull LayoutEmptyTagBinding emptyLayout, @NonNull LayoutErrorBinding errorLayout) {
        this.rootView = rootView;
        this.appBarDetails = appBarDetails;
        this.refreshLayout = refreshLayout;
        this.recycler = recycler;
        this.loadingLayout = loadingLayout;
        this.emptyLayout = emptyLayout;
        this.errorLayout = errorLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPrivateTagPostsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, so root is the layout's own CoordinatorLayout, not parent.
        View root = inflater.inflate(R.layout.fragment_private_tag_posts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPrivateTagPostsBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        missingId: {
            id = R.id.app_bar_details;
            View appBarDetailsView = ViewBindings.findChildViewById(rootView, id);
            if (appBarDetailsView == null) {
                break missingId;
            }
            // This nested bind runs before refresh_layout is looked up, so an exception from it
            // surfaces ahead of any later missing-view message.
            PrivateTagAppBarBinding appBarDetails = PrivateTagAppBarBinding.bind(appBarDetailsView);
            id = R.id.refresh_layout;
            // Typed lookup: a view under refresh_layout that is not a SwipeRefreshLayout throws
            // ClassCastException here.
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }
            id = R.id.loading_layout;
            View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayoutView == null) {
                break missingId;
            }
            LayoutLoadingBinding loadingLayout = LayoutLoadingBinding.bind(loadingLayoutView);
            id = R.id.empty_layout;
            View emptyLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayoutView == null) {
                break missingId;
            }
            LayoutEmptyTagBinding emptyLayout = LayoutEmptyTagBinding.bind(emptyLayoutView);
            // error_layout is checked last, so a layout lacking both empty_layout and error_layout
            // reports empty_layout.
            id = R.id.error_layout;
            View errorLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (errorLayoutView == null) {
                break missingId;
            }
            LayoutErrorBinding errorLayout = LayoutErrorBinding.bind(errorLayoutView);
            return new FragmentPrivateTagPostsBinding((CoordinatorLayout) rootView, appBarDetails, refreshLayout, recycler, loadingLayout, emptyLayout, errorLayout);
        }
        // id holds the resource id of the failed lookup; getResourceName renders it in
        // package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
