/*
 * Binds a fragment screen with an app bar, a content view, a RecyclerView and two included state
 * layouts under a CoordinatorLayout root. inflate loads the layout resource and passes it to bind.
 * bind resolves five ids in order, turns each included layout's root into its own nested binding,
 * and throws a NullPointerException naming the first id not found. The two-argument inflate
 * defaults to not attaching, and the private constructor leaves inflate and bind as the only ways
 * to build one.
 */
package databinding;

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
import com.garreno.app.databinding.LayoutEmptyBinding;
import com.garreno.app.databinding.LayoutErrorBinding;

public final class DownloadsFragmentBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarToolbarBinding appBar;

    /**
     * Kept as a plain View with no nested binding.
     */
    @NonNull
    public final View contentState;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LayoutEmptyBinding errorState;

    @NonNull
    public final LayoutErrorBinding loadingState;

    private DownloadsFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarToolbarBinding appBar, @NonNull View contentState, @NonNull RecyclerView recyclerView, @NonNull LayoutEmptyBinding errorState, @NonNull LayoutErrorBinding loadingState) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.contentState = contentState;
        this.recyclerView = recyclerView;
        this.errorState = errorState;
        this.loadingState = loadingState;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Same as the three-argument form with attachToParent false, so the caller must add
        // getRoot() to a parent itself.
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static DownloadsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // bind expects all five ids to exist inside this resource, or it throws.
        View root = inflater.inflate(R.layout.certificates_fragment, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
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
            // Each nested binding is created right after its include's null check. A later missing
            // id still throws after the earlier nested binds have run.
            AppBarToolbarBinding appBar = AppBarToolbarBinding.bind(appBarView);
            id = R.id.content_state;
            View contentState = ViewBindings.findChildViewById(rootView, id);
            if (contentState == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.error_state;
            View errorStateView = ViewBindings.findChildViewById(rootView, id);
            if (errorStateView == null) {
                break missingId;
            }
            LayoutEmptyBinding errorState = LayoutEmptyBinding.bind(errorStateView);
            id = R.id.loading_state;
            View loadingStateView = ViewBindings.findChildViewById(rootView, id);
            if (loadingStateView == null) {
                break missingId;
            }
            LayoutErrorBinding loadingState = LayoutErrorBinding.bind(loadingStateView);
            // The root must be a CoordinatorLayout for this cast to succeed.
            return new DownloadsFragmentBinding((CoordinatorLayout) rootView, appBar, contentState, recyclerView, errorState, loadingState);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // id still holds the last value assigned, which is the failed lookup. For example, a
        // missing recycler_view reports that name even though app_bar and content_state were
        // found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
