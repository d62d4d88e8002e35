/*
 * Inflates fragment_stories_success and requires three children: app_bar, bound as an
 * AppBarToolbarBinding, loading_layout as a FrameLayout, and recycler_view. The first one missing
 * stops the search, and its resource name is thrown in a NullPointerException.
 */
package app.ui.binding;

import com.garreno.app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FrameRecyclerBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarToolbarBinding headerBinding;

    /**
     * Holds the view found under loading_layout.
     */
    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final RecyclerView recyclerView;

    private FrameRecyclerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppBarToolbarBinding headerBinding,
            @NonNull FrameLayout frameContainer,
            @NonNull RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.frameContainer = frameContainer;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameRecyclerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent
    ) {

        // Not attached to parent; parent, possibly null, only supplies layout parameters for the
        // root.
        View root = inflater.inflate(R.layout.fragment_stories_success, parent, false);
        int id;
        missingId: {

            id = R.id.app_bar;
            View headerView = ViewBindings.findChildViewById(root, id);
            if (headerView != null) {

                // The app bar is bound before the remaining lookups, so its nested binding is
                // created even when a later view turns out missing and the method throws.
                AppBarToolbarBinding headerBinding = AppBarToolbarBinding.bind(headerView);
                id = R.id.loading_layout;
                FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(root, id);
                if (frame != null) {

                    id = R.id.recycler_view;
                    RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(root, id);
                    if (recycler != null) {

                        // The root is cast only here, after all lookups pass, so a wrong root type
                        // surfaces as ClassCastException rather than the missing-view message.
                        return new FrameRecyclerBinding(
                                (ConstraintLayout) root,
                                headerBinding,
                                frame,
                                recycler
                        );
                    }
                    // Both breaks lead to the shared report with id holding recycler_view or
                    // loading_layout respectively; a failed app_bar check falls through with
                    // app_bar.
                    break missingId;
                }
                break missingId;
            }
        }

        String missingId2 = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
