/*
 * Binds the main activity layout. inflate creates the view tree from the layout resource and
 * passes its root to bind. bind looks up the coordinator layout and the navigation host container
 * by id and stores them in final fields. If either lookup fails, bind throws a
 * NullPointerException naming the resource, so a returned binding always holds every view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CoordinatorLayout frameLayout;

    @NonNull
    public final FragmentContainerView navHostFragment;

    /**
     * The variant argument is not stored; only the three views are kept.
     */
    public ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull CoordinatorLayout frameLayout, @NonNull FragmentContainerView navHostFragment, int variant) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.navHostFragment = navHostFragment;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against the parent with attach false lets the inflater build layout params
        // from it without adding the view, so a null parent is allowed on this line.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, because addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        missingId: {
            id = R.id.frameLayout;
            CoordinatorLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }
            id = R.id.nav_host_fragment;
            FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
            if (navHostFragment == null) {
                break missingId;
            }
            // The layout's root must be a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new ActivityMainBinding((ConstraintLayout) rootView, frameLayout, navHostFragment, 0);
        }
        // Reached only after a break. getResourceName turns the id into its full resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
