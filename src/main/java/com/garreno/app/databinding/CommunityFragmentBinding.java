/*
 * Binds the community_fragment layout's CoordinatorLayout root to six required children: an app
 * bar, a SwipeRefreshLayout, a RecyclerView, and loading, empty and error layouts. bind checks the
 * ids in that order and wraps four of the found views in their own bindings, so callers reach
 * those layouts' inner views through nested objects. The first absent id raises a
 * NullPointerException naming it. inflate creates the layout and routes its root through bind.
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
import app.ui.binding.AppBarToolbarBinding;
import com.garreno.app.R;

public final class CommunityFragmentBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarToolbarBinding appBar;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final LayoutLoadingBinding loadingLayout;

    /**
     * The empty_layout view is bound as a LayoutEmptySubtitleBinding, so its inner views come from
     * that type.
     */
    @NonNull
    public final LayoutEmptySubtitleBinding emptyLayout;

    @NonNull
    public final LayoutErrorBinding errorLayout;

    private CommunityFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarToolbarBinding appBar, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recycler, @NonNull LayoutLoadingBinding loadingLayout, @NonNull LayoutEmptySubtitleBinding emptyLayout, @NonNull LayoutErrorBinding errorLayout) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.swipeRefresh = swipeRefresh;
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
    public static CommunityFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false so the inflated root is returned for bind, while parent supplies layout
        // params. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.community_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommunityFragmentBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        missingId: {
            id = R.id.app_bar;
            View appBarView = ViewBindings.findChildViewById(rootView, id);
            if (appBarView == null) {
                break missingId;
            }
            AppBarToolbarBinding appBar = AppBarToolbarBinding.bind(appBarView);
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }
            id = R.id.loading_layout;
            // Each nested layout is found by its id here, and the found view, not rootView, goes
            // to the nested bind.
            View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayoutView == null) {
                break missingId;
            }
            // This nested bind runs before empty_layout is looked up.
            LayoutLoadingBinding loadingLayout = LayoutLoadingBinding.bind(loadingLayoutView);
            id = R.id.empty_layout;
            View emptyLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayoutView == null) {
                break missingId;
            }
            LayoutEmptySubtitleBinding emptyLayout = LayoutEmptySubtitleBinding.bind(emptyLayoutView);
            id = R.id.error_layout;
            View errorLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (errorLayoutView == null) {
                break missingId;
            }
            LayoutErrorBinding errorLayout = LayoutErrorBinding.bind(errorLayoutView);
            // Reached only after all six ids were found. The root must be a CoordinatorLayout for
            // this cast.
            return new CommunityFragmentBinding((CoordinatorLayout) rootView, appBar, swipeRefresh, recycler, loadingLayout, emptyLayout, errorLayout);
        }
        // If swipe_refresh and recycler are both absent, the break comes at swipe_refresh, so only
        // that id is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
