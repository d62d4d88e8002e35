/*
 * Binds the fragment_my_purchases layout, a CoordinatorLayout root with an app bar, a RecyclerView
 * and two panels, each panel wrapped in its own binding type. Callers use either inflate overload,
 * or bind on an existing view. Both inflate paths end in bind, which resolves app_bar,
 * recycler_view, right_panel and left_panel in that order and throws with the first missing id.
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

public final class FragmentMyPurchasesBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarToolbarBinding appBar;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Built from the view under R.id.right_panel as a LayoutLoadingBinding, while leftPanel comes
     * from R.id.left_panel as a LayoutErrorButtonBinding.
     */
    @NonNull
    public final LayoutLoadingBinding rightPanel;

    @NonNull
    public final LayoutErrorButtonBinding leftPanel;

    private FragmentMyPurchasesBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarToolbarBinding appBar, @NonNull RecyclerView recyclerView, @NonNull LayoutLoadingBinding rightPanel, @NonNull LayoutErrorButtonBinding leftPanel) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.recyclerView = recyclerView;
        this.rightPanel = rightPanel;
        this.leftPanel = leftPanel;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyPurchasesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Forwards with attachToParent false, so parent is only used to shape layout params and
        // may be null.
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static FragmentMyPurchasesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_my_purchases, parent, false);
        // Requires a non-null parent; the root is added as its last child, after inflation, with
        // the params the inflater derived from parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyPurchasesBinding bind(@NonNull View rootView) {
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
            id = R.id.right_panel;
            View rightPanelView = ViewBindings.findChildViewById(rootView, id);
            if (rightPanelView == null) {
                break missingId;
            }
            // Each nested panel is bound as soon as its view is found, before the next lookup, so
            // a failure inside that bind stops the sequence there.
            LayoutLoadingBinding rightPanel = LayoutLoadingBinding.bind(rightPanelView);
            id = R.id.left_panel;
            View leftPanelView = ViewBindings.findChildViewById(rootView, id);
            if (leftPanelView == null) {
                break missingId;
            }
            LayoutErrorButtonBinding leftPanel = LayoutErrorButtonBinding.bind(leftPanelView);
            return new FragmentMyPurchasesBinding((CoordinatorLayout) rootView, appBar, recyclerView, rightPanel, leftPanel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
