/*
 * Inflates a list screen built on a CoordinatorLayout and binds its app bar, state rows,
 * RecyclerView and SwipeRefreshLayout in one pass. inflate creates the view tree without attaching
 * it, then resolves each required id in order. It hands the app bar, empty, error and loading
 * views to their own binding classes. A missing id breaks out of the labeled block and is reported
 * by resource name in a NullPointerException, so a returned binding always has every field set.
 * The caller still has to add getRoot to a parent.
 */
package app.ui.binding;

import com.garreno.app.R;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class RefreshableListBinding implements ViewBinding {

    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Built by AppBarToolbarBinding2.bindAppBarView from the view under app_bar.
     */
    @NonNull
    public final AppBarToolbarBinding2 appBarBinding;

    /**
     * Holds the binding for the view under empty_layout, built with RecyclerBinding2.bind.
     */
    @NonNull
    public final RecyclerBinding2 headerBinding;

    /**
     * From error_layout, bound with ItemRowBinding.bind.
     */
    @NonNull
    public final ItemRowBinding sectionHeaderBinding;

    /**
     * From loading_layout, bound with ItemRowBinding.bindLoading.
     */
    @NonNull
    public final ItemRowBinding secondarySectionBinding;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    private RefreshableListBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull AppBarToolbarBinding2 appBarBinding,
            @NonNull RecyclerBinding2 headerBinding,
            @NonNull ItemRowBinding sectionHeaderBinding,
            @NonNull ItemRowBinding secondarySectionBinding,
            @NonNull RecyclerView listView,
            @NonNull SwipeRefreshLayout refreshLayout
    ) {
        this.rootView = rootView;
        this.appBarBinding = appBarBinding;
        this.headerBinding = headerBinding;
        this.sectionHeaderBinding = sectionHeaderBinding;
        this.secondarySectionBinding = secondarySectionBinding;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
    }

    // Inflates the layout without attaching it and looks up every required child view.
    @NonNull
    public static RefreshableListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false, so a non-null parent only supplies layout parameters and the
        // caller must add the root itself; a null parent is also accepted.
        View root = inflater.inflate(R.layout.design_layout_tab_icon, parent, false);
        // Holds the current lookup's id so the throw after the block names the missing view.
        int id;
        missingId: {
            id = R.id.app_bar;
            View appBarView = ViewBindings.findChildViewById(root, id);
            if (appBarView == null) {
                break missingId;
            }
            // The nested binding runs before the root cast and before the remaining lookups, so
            // any failure inside it surfaces first.
            AppBarToolbarBinding2 appBarBinding = AppBarToolbarBinding2.bindAppBarView(appBarView);
            // The cast assumes the inflated layout's root is a CoordinatorLayout; any other root
            // throws ClassCastException here.
            CoordinatorLayout rootView = (CoordinatorLayout) root;

            id = R.id.empty_layout;
            View headerView = ViewBindings.findChildViewById(root, id);
            if (headerView == null) {
                break missingId;
            }
            RecyclerBinding2 headerBinding = RecyclerBinding2.bind(headerView);

            id = R.id.error_layout;
            View sectionHeaderView = ViewBindings.findChildViewById(root, id);
            if (sectionHeaderView == null) {
                break missingId;
            }
            // The error row is built with bind and the loading row with bindLoading, as in the
            // other list bindings.
            ItemRowBinding sectionHeaderBinding = ItemRowBinding.bind(sectionHeaderView);

            id = R.id.loading_layout;
            View secondarySectionView = ViewBindings.findChildViewById(root, id);
            if (secondarySectionView == null) {
                break missingId;
            }
            ItemRowBinding secondarySectionBinding = ItemRowBinding.bindLoading(secondarySectionView);

            id = R.id.recycler_view;
            // recycler_view and refresh_layout are stored directly instead of being wrapped in
            // sub-bindings.
            RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(root, id);
            if (refreshLayout == null) {
                break missingId;
            }

            return new RefreshableListBinding(rootView, appBarBinding, headerBinding, sectionHeaderBinding,
                    secondarySectionBinding, listView, refreshLayout);
        }
        // For example, if the layout lacks loading_layout, id still equals R.id.loading_layout and
        // the message carries that entry's full resource name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

}
