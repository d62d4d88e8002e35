/*
 * Binds the fragment_main layout, a ConstraintLayout root holding a CoordinatorLayout container, a
 * bottom divider and a CustomBottomNavigation bar. inflate creates the tree detached, attaches it
 * to parent only when asked, and delegates to bind. bind resolves the three children by id in
 * order and returns a binding only when all of them are found.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.garreno.app.utils.views.CustomBottomNavigation;

public final class FragmentMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under R.id.frameLayout but typed as CoordinatorLayout; the field type, not the id,
     * decides the cast applied to the lookup.
     */
    @NonNull
    public final CoordinatorLayout frameLayout;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final CustomBottomNavigation bottomNavigationView;

    private FragmentMainBinding(@NonNull ConstraintLayout rootView, @NonNull CoordinatorLayout frameLayout, @NonNull View bottomDivider, @NonNull CustomBottomNavigation bottomNavigationView) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.bottomDivider = bottomDivider;
        this.bottomNavigationView = bottomNavigationView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout's own root rather than parent,
        // which is the view bind expects to receive.
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        missingId: {
            id = R.id.frameLayout;
            // If the view under this id is not a CoordinatorLayout, the assignment throws
            // ClassCastException instead of reaching the missing-view message.
            CoordinatorLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }
            id = R.id.bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }
            id = R.id.bottom_navigation_view;
            CustomBottomNavigation bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationView == null) {
                break missingId;
            }
            return new FragmentMainBinding((ConstraintLayout) rootView, frameLayout, bottomDivider, bottomNavigationView);
        }
        // Only a null lookup gets here; id says which one, checked in the order frameLayout,
        // bottom_divider, bottom_navigation_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
