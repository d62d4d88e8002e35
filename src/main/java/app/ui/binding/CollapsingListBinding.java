/*
 * Inflates the fragment_webview layout and looks up every required view, producing a binding that
 * exposes the app bar as a CardLayoutBinding, three included rows as nested bindings, and the list
 * and refresh views. Lookups run in a fixed order and stop at the first absent view, whose
 * resource name goes into a NullPointerException, so a binding is only returned when every view
 * exists. Views inside the app bar are searched within the app bar view, the rest within the root.
 */
package app.ui.binding;

import com.garreno.app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class CollapsingListBinding implements ViewBinding {

    /**
     * Same object as the inflated layout root; getRoot returns it.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final CardLayoutBinding appBarBinding;

    /**
     * Bound from the empty_layout include through RecyclerBinding2.bind.
     */
    @NonNull
    public final RecyclerBinding2 headerBinding;

    /**
     * Bound from the error_layout include with ItemRowBinding.bind.
     */
    @NonNull
    public final ItemRowBinding leftPanel;

    /**
     * Bound from the loading_layout include with ItemRowBinding.bindLoading, unlike leftPanel.
     */
    @NonNull
    public final ItemRowBinding rightPanel;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    private CollapsingListBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull CardLayoutBinding appBarBinding,
            @NonNull RecyclerBinding2 headerBinding,
            @NonNull ItemRowBinding left,
            @NonNull ItemRowBinding right,
            @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout refreshLayout
    ) {
        this.rootView = rootView;
        this.appBarBinding = appBarBinding;
        this.headerBinding = headerBinding;
        this.leftPanel = left;
        this.rightPanel = right;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CollapsingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false, so the layout is not added to parent here; parent, which may be
        // null, only supplies layout parameters to the root.
        View root = inflater.inflate(R.layout.fragment_webview, parent, false);
        // id holds the most recent root-level id looked up, so the report at the end names
        // whichever root child was absent; if the app bar itself is missing it stays
        // app_bar_details.
        int id = R.id.app_bar_details;
        View appBarView = ViewBindings.findChildViewById(root, id);
        // Breaking out of this block jumps to the root-level error report below; returning from
        // the innermost branch is the only way out without an exception.
        missingId: {
            if (appBarView != null) {
                // The cast assumes the app_bar_details view is an AppBarLayout; another type gives
                // a ClassCastException instead of the missing-view error.
                AppBarLayout appBarLayoutView = (AppBarLayout) appBarView;
                // ids inside the app bar are resolved against the app bar view
                int appBarId = R.id.collapsing_toolbar;
                CollapsingToolbarLayout collapsingToolbarLayout =
                        (CollapsingToolbarLayout) ViewBindings.findChildViewById(appBarView, appBarId);
                if (collapsingToolbarLayout != null) {

                    appBarId = R.id.first_image;
                    AppCompatImageView headerView = (AppCompatImageView) ViewBindings.findChildViewById(appBarView, appBarId);
                    if (headerView != null) {

                        appBarId = R.id.second_image;
                        AppCompatImageView footerView = (AppCompatImageView) ViewBindings.findChildViewById(appBarView, appBarId);
                        if (footerView != null) {

                            appBarId = R.id.header_icon;
                            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(appBarView, appBarId);
                            if (icon != null) {

                                appBarId = R.id.toolbar;
                                MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(appBarView, appBarId);
                                if (toolbar != null) {

                                    appBarId = R.id.action_text;
                                    AppCompatTextView actionText = (AppCompatTextView) ViewBindings.findChildViewById(appBarView, appBarId);
                                    if (actionText != null) {

                                        appBarId = R.id.button_text;
                                        AppCompatTextView buttonText = (AppCompatTextView) ViewBindings.findChildViewById(appBarView, appBarId);
                                        if (buttonText != null) {

                                            appBarId = R.id.alert_dot;
                                            AppCompatTextView alertDot = (AppCompatTextView) ViewBindings.findChildViewById(appBarView, appBarId);
                                            if (alertDot != null) {

                                                // The AppBarLayout is passed twice, once as the
                                                // nested binding's root and once as its own app bar
                                                // field.
                                                CardLayoutBinding appBarBinding = new CardLayoutBinding(
                                                        appBarLayoutView,
                                                        appBarLayoutView,
                                                        collapsingToolbarLayout, headerView,
                                                        footerView,
                                                        icon, toolbar, actionText,
                                                        buttonText, alertDot
                                                );

                                                id = R.id.empty_layout;
                                                View headerBindingView = ViewBindings.findChildViewById(root, id);
                                                if (headerBindingView != null) {
                                                    RecyclerBinding2 headerBinding = RecyclerBinding2.bind(headerBindingView);

                                                    id = R.id.error_layout;
                                                    View leftPanelView = ViewBindings.findChildViewById(root, id);
                                                    if (leftPanelView != null) {

                                                        ItemRowBinding leftPanel = ItemRowBinding.bind(leftPanelView);
                                                        id = R.id.loading_layout;
                                                        View rightPanelView = ViewBindings.findChildViewById(root, id);
                                                        if (rightPanelView != null) {
                                                            ItemRowBinding rightPanel = ItemRowBinding.bindLoading(rightPanelView);
                                                            // The root is cast before recycler_view and
                                                            // refresh_layout are checked, so a root that is not
                                                            // a CoordinatorLayout fails with ClassCastException
                                                            // even when those views exist.
                                                            CoordinatorLayout rootLayout = (CoordinatorLayout) root;
                                                            id = R.id.recycler_view;
                                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
                                                            if (recyclerView != null) {
                                                                id = R.id.refresh_layout;
                                                                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(root, id);
                                                                if (refreshLayout != null) {
                                                                    // Every argument here came through its own null
                                                                    // check, which is what the NonNull fields rely on.
                                                                    return new CollapsingListBinding(rootLayout, appBarBinding, headerBinding, leftPanel, rightPanel, recyclerView, refreshLayout);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                // Reached only after all app bar children were
                                                // found, so the absent view is a root-level one and
                                                // is reported through id, skipping the app bar
                                                // report.
                                                break missingId;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when an app bar child is missing; appBarId then names that child, e.g. a
                // missing toolbar yields the resource name of R.id.toolbar, resolved with the app
                // bar's resources.
                String missingAppBarId = appBarView.getResources().getResourceName(appBarId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingAppBarId));
            }
        }
        // Reached when app_bar_details or a later root child is absent; getResourceName turns the
        // numeric id into its full package:type/entry name for the message.
        String missingId2 = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
