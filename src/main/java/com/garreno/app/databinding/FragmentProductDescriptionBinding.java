/*
 * Binds the fragment_product_description layout, a CoordinatorLayout root with an app bar and
 * three TextViews for title, body and footer. inflate creates the tree detached, optionally
 * attaches it and calls bind. bind resolves app_bar, title_view, bodyView and footerView in that
 * order, wraps the app bar in its own binding, and throws with the first id it cannot find.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.AppBarToolbarBinding;
import com.garreno.app.R;

public final class FragmentProductDescriptionBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarToolbarBinding appBar;

    /**
     * Looked up under R.id.title_view, while bodyView and footerView use ids spelled exactly like
     * their fields.
     */
    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView bodyView;

    @NonNull
    public final TextView footerView;

    private FragmentProductDescriptionBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarToolbarBinding appBar, @NonNull TextView titleView, @NonNull TextView bodyView, @NonNull TextView footerView) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.titleView = titleView;
        this.bodyView = bodyView;
        this.footerView = footerView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProductDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_product_description, parent, false);
        // parent must be non-null when this is true; the root is added after inflation rather than
        // by the inflater.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProductDescriptionBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        missingId: {
            id = R.id.app_bar;
            View appBarView = ViewBindings.findChildViewById(rootView, id);
            if (appBarView == null) {
                break missingId;
            }
            // The app bar is bound right after it is found, before any of the three TextViews are
            // checked.
            AppBarToolbarBinding appBar = AppBarToolbarBinding.bind(appBarView);
            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            // The id is mixed-case here, so a missing-view message for it reads bodyView, not
            // body_view.
            id = R.id.bodyView;
            TextView bodyView = ViewBindings.findChildViewById(rootView, id);
            if (bodyView == null) {
                break missingId;
            }
            id = R.id.footerView;
            TextView footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            // Every lookup has returned non-null by now, so the binding never holds a null field.
            return new FragmentProductDescriptionBinding((CoordinatorLayout) rootView, appBar, titleView, bodyView, footerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
