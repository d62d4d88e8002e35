/*
 * Binds the home screen: a RecyclerView plus four included layouts for empty, loading, top button
 * and error states, under a CoordinatorLayout root. inflate builds the tree from
 * R.layout.home_fragment and hands its root to bind. bind checks the RecyclerView first, then for
 * each include finds its root and wraps it at once in that layout's own binding class. It returns
 * the binding when all five ids are found and throws naming the first missing one otherwise.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;

public final class HomeFragmentBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView homeRecyclerView;

    /**
     * The four state layouts are held as nested bindings, so their inner views are reached through
     * these fields rather than directly.
     */
    @NonNull
    public final LayoutEmptyBinding emptyLayout;

    @NonNull
    public final LayoutLoadingBinding loadingLayout;

    @NonNull
    public final LayoutTopButtonBinding topButtonLayout;

    @NonNull
    public final LayoutErrorBinding errorLayout;

    /**
     * Private, so instances come only from bind after all five lookups succeeded.
     */
    private HomeFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView homeRecyclerView, @NonNull LayoutEmptyBinding emptyLayout, @NonNull LayoutLoadingBinding loadingLayout, @NonNull LayoutTopButtonBinding topButtonLayout, @NonNull LayoutErrorBinding errorLayout) {
        this.rootView = rootView;
        this.homeRecyclerView = homeRecyclerView;
        this.emptyLayout = emptyLayout;
        this.loadingLayout = loadingLayout;
        this.topButtonLayout = topButtonLayout;
        this.errorLayout = errorLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Narrowed to CoordinatorLayout so the root can be used as that class without a cast.
        return rootView;
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating detached returns the layout's own root for bind; addView attaches it only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.home_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeFragmentBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        // A break leaves this block and reaches the throw with id still set to the lookup that
        // came back null.
        missingId: {
            id = R.id.home_recycler_view;
            // The result is cast to RecyclerView through the variable's type, so a different view
            // class under this id throws ClassCastException rather than being treated as missing.
            RecyclerView homeRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (homeRecyclerView == null) {
                break missingId;
            }
            id = R.id.empty_layout;
            View emptyLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayoutView == null) {
                break missingId;
            }
            // Each include is wrapped right after its root is found, so the nested bindings are
            // built in the same order as the lookups: empty, loading, top button, error.
            LayoutEmptyBinding emptyLayout = LayoutEmptyBinding.bind(emptyLayoutView);
            id = R.id.loading_layout;
            View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayoutView == null) {
                break missingId;
            }
            LayoutLoadingBinding loadingLayout = LayoutLoadingBinding.bind(loadingLayoutView);
            id = R.id.top_button_layout;
            View topButtonLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (topButtonLayoutView == null) {
                break missingId;
            }
            LayoutTopButtonBinding topButtonLayout = LayoutTopButtonBinding.bind(topButtonLayoutView);
            id = R.id.error_layout;
            View errorLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (errorLayoutView == null) {
                break missingId;
            }
            LayoutErrorBinding errorLayout = LayoutErrorBinding.bind(errorLayoutView);
            // Requires the inflated root to be a CoordinatorLayout; any other root class throws
            // ClassCastException here.
            return new HomeFragmentBinding((CoordinatorLayout) rootView, homeRecyclerView, emptyLayout, loadingLayout, topButtonLayout, errorLayout);
        }
        // Example: if top_button_layout is missing, id holds R.id.top_button_layout and the empty
        // and loading bindings built before it are discarded when the exception is thrown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
