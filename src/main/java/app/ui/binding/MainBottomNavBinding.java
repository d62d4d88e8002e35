/*
 * Inflates fragment_search and requires content_view, bottom_navigation and
 * main_nav_host_fragment; it returns a binding only when all three exist and otherwise throws a
 * NullPointerException naming the absent one. The nav host container is required but not kept, and
 * the root coordinator is stored in two fields.
 */
package app.ui.binding;

import com.garreno.app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBindings;

import com.garreno.app.utils.views.CustomBottomNavigation;

import androidx.viewbinding.ViewBinding;

public final class MainBottomNavBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final View contentView;

    @NonNull
    public final CustomBottomNavigation bottomNavigation;

    /**
     * The same object as rootView; inflate passes the root for both.
     */
    @NonNull
    public final CoordinatorLayout rootLayout;

    private MainBottomNavBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull View contentView,
            @NonNull CustomBottomNavigation bottomNavigation,
            @NonNull CoordinatorLayout rootLayout
    ) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.bottomNavigation = bottomNavigation;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainBottomNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {

        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        int id;
        missingId: {
            // id is set to the same constant the next lookup uses, keeping the error report in
            // step even though the lookup reads the constant directly.
            id = R.id.content_view;
            View contentView = ViewBindings.findChildViewById(root, R.id.content_view);
            if (contentView != null) {

                id = R.id.bottom_navigation;
                CustomBottomNavigation bottomNavigation =
                        (CustomBottomNavigation) ViewBindings.findChildViewById(root, R.id.bottom_navigation);
                if (bottomNavigation != null) {

                    // Cast before the nav host check, so a root of another type fails with
                    // ClassCastException even if main_nav_host_fragment exists.
                    CoordinatorLayout rootLayout = (CoordinatorLayout) root;
                    id = R.id.main_nav_host_fragment;
                    // Checked only for presence; the FragmentContainerView itself is discarded
                    // once found.
                    FragmentContainerView navHost = (FragmentContainerView) ViewBindings.findChildViewById(root, R.id.main_nav_host_fragment);
                    if (navHost != null) {
                        return new MainBottomNavBinding(rootLayout, contentView, bottomNavigation,
                                rootLayout
                        );
                    }
                    // Reached when main_nav_host_fragment is missing; failures of the two earlier
                    // checks fall through to the report without a break.
                    break missingId;
                }
            }
        }
        String missingId2 = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
