/*
 * Binds the downloads screen, whose coordinator root holds an app bar, two lists and six included
 * sub-layouts for empty, loading, footer and error states. bind resolves the nine ids strictly in
 * declaration order and wraps each included view in its layout's binding class as soon as it is
 * found. The first missing id, or the first failure inside a nested bind, ends the process with an
 * exception, and no binding is returned. Binding classes repeat: three fields are
 * LayoutLoadingBinding, and two come from the favorites layouts.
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
import app.ui.binding.AppBarToolbarBinding;
import com.garreno.app.R;

public final class DownloadsFragmentBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarToolbarBinding appBar;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A second RecyclerView, separate from recyclerView. Both ids must be present, and bind fails
     * if either is missing.
     */
    @NonNull
    public final RecyclerView favoriteList;

    @NonNull
    public final DownloadsEmptyBinding emptyState;

    /**
     * loadingIndicator, footer and loadingHolder share the LayoutLoadingBinding type but wrap
     * three separate views with distinct ids. Changing one does not affect the others.
     */
    @NonNull
    public final LayoutLoadingBinding loadingIndicator;

    @NonNull
    public final LayoutLoadingBinding footer;

    /**
     * emptyLayout and errorHolder reuse the favorites empty and error layouts, while emptyState
     * uses DownloadsEmptyBinding. The two empty-state fields are different views with different
     * child fields.
     */
    @NonNull
    public final FavoritesEmptyBinding emptyLayout;

    @NonNull
    public final LayoutLoadingBinding loadingHolder;

    @NonNull
    public final FavoritesErrorBinding errorHolder;

    private DownloadsFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarToolbarBinding appBar, @NonNull RecyclerView recyclerView, @NonNull RecyclerView favoriteList, @NonNull DownloadsEmptyBinding emptyState, @NonNull LayoutLoadingBinding loadingIndicator, @NonNull LayoutLoadingBinding footer, @NonNull FavoritesEmptyBinding emptyLayout, @NonNull LayoutLoadingBinding loadingHolder, @NonNull FavoritesErrorBinding errorHolder) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.recyclerView = recyclerView;
        this.favoriteList = favoriteList;
        this.emptyState = emptyState;
        this.loadingIndicator = loadingIndicator;
        this.footer = footer;
        this.emptyLayout = emptyLayout;
        this.loadingHolder = loadingHolder;
        this.errorHolder = errorHolder;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static DownloadsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached and then added by hand. A null parent together with attachToParent
        // true fails at addView.
        View root = inflater.inflate(R.layout.downloads_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DownloadsFragmentBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        missingId: {
            id = R.id.app_bar;
            View appBarView = ViewBindings.findChildViewById(rootView, id);
            if (appBarView == null) {
                break missingId;
            }
            AppBarToolbarBinding appBar = AppBarToolbarBinding.bind(appBarView);
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.favorite_list;
            RecyclerView favoriteList = ViewBindings.findChildViewById(rootView, id);
            if (favoriteList == null) {
                break missingId;
            }
            id = R.id.empty_state;
            View emptyStateView = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateView == null) {
                break missingId;
            }
            // DownloadsEmptyBinding.bind casts emptyStateView to LinearLayout and checks icon,
            // title and description inside it. A missing one there throws before loading_indicator
            // is looked up.
            DownloadsEmptyBinding emptyState = DownloadsEmptyBinding.bind(emptyStateView);
            id = R.id.loading_indicator;
            View loadingIndicatorView = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicatorView == null) {
                break missingId;
            }
            LayoutLoadingBinding loadingIndicator = LayoutLoadingBinding.bind(loadingIndicatorView);
            id = R.id.footer;
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            LayoutLoadingBinding footer = LayoutLoadingBinding.bind(footerView);
            id = R.id.empty_layout;
            View emptyLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayoutView == null) {
                break missingId;
            }
            FavoritesEmptyBinding emptyLayout = FavoritesEmptyBinding.bind(emptyLayoutView);
            id = R.id.loading_holder;
            View loadingHolderView = ViewBindings.findChildViewById(rootView, id);
            if (loadingHolderView == null) {
                break missingId;
            }
            // Example: footer is present but loading_holder is absent. id holds the loading_holder
            // id at the break, the footer binding built just before is discarded, and the message
            // names loading_holder.
            LayoutLoadingBinding loadingHolder = LayoutLoadingBinding.bind(loadingHolderView);
            id = R.id.error_holder;
            View errorHolderView = ViewBindings.findChildViewById(rootView, id);
            if (errorHolderView == null) {
                break missingId;
            }
            FavoritesErrorBinding errorHolder = FavoritesErrorBinding.bind(errorHolderView);
            return new DownloadsFragmentBinding((CoordinatorLayout) rootView, appBar, recyclerView, favoriteList, emptyState, loadingIndicator, footer, emptyLayout, loadingHolder, errorHolder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
