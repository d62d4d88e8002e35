/*
 * Binds the downloads-by-product screen: a coordinator root holding an app bar, a list, and
 * included layouts for the empty, error and loading states. bind finds each child by id in the
 * order the fields are declared. Each included view is passed straight to that layout's own bind,
 * so this binding is made up of nested bindings. A missing id at this level raises a
 * NullPointerException naming it. A nested bind may throw for an id inside its included layout
 * before later ids here are checked.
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

public final class DownloadsByProductFragmentBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the root to CoordinatorLayout, so the layout's top view must
     * be of that type.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarToolbarBinding appBar;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Its three views are reached as layoutEmpty.imagenEmpty, layoutEmpty.tituloEmpty and
     * layoutEmpty.descripcionEmpty, not through fields of this class.
     */
    @NonNull
    public final DownloadsByProductEmptyBinding layoutEmpty;

    @NonNull
    public final LayoutErrorBinding layoutError;

    @NonNull
    public final LayoutLoadingBinding layoutLoading;

    private DownloadsByProductFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarToolbarBinding appBar, @NonNull RecyclerView recyclerView, @NonNull DownloadsByProductEmptyBinding layoutEmpty, @NonNull LayoutErrorBinding layoutError, @NonNull LayoutLoadingBinding layoutLoading) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.recyclerView = recyclerView;
        this.layoutEmpty = layoutEmpty;
        this.layoutError = layoutError;
        this.layoutLoading = layoutLoading;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadsByProductFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated unattached and added to parent only when attachToParent is true,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.downloads_by_product_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DownloadsByProductFragmentBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        missingId: {
            id = R.id.app_bar;
            View appBarView = ViewBindings.findChildViewById(rootView, id);
            if (appBarView == null) {
                break missingId;
            }
            // If this nested bind throws, it does so before recycler_view is looked up. Its error
            // therefore surfaces even when later ids at this level are also missing.
            AppBarToolbarBinding appBar = AppBarToolbarBinding.bind(appBarView);
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.layout_empty;
            View layoutEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmptyView == null) {
                break missingId;
            }
            // DownloadsByProductEmptyBinding.bind casts layoutEmptyView to LinearLayout and checks
            // imagen_empty, titulo_empty and descripcion_empty inside it. A failure there stops
            // this method before layout_error is looked up.
            DownloadsByProductEmptyBinding layoutEmpty = DownloadsByProductEmptyBinding.bind(layoutEmptyView);
            id = R.id.layout_error;
            View layoutErrorView = ViewBindings.findChildViewById(rootView, id);
            if (layoutErrorView == null) {
                break missingId;
            }
            LayoutErrorBinding layoutError = LayoutErrorBinding.bind(layoutErrorView);
            id = R.id.layout_loading;
            View layoutLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoadingView == null) {
                break missingId;
            }
            LayoutLoadingBinding layoutLoading = LayoutLoadingBinding.bind(layoutLoadingView);
            return new DownloadsByProductFragmentBinding((CoordinatorLayout) rootView, appBar, recyclerView, layoutEmpty, layoutError, layoutLoading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
