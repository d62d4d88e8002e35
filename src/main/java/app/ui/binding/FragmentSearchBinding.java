/*
 * Binds the search screen: a list plus four included layouts (app bar, loading, error-retry and
 * empty state), each held through its own binding class so the fragment can reach the views inside
 * them. Only the three-argument inflate is offered, and it passes the inflated fragment_search
 * root to bind. bind looks up five ids in order, wraps each included layout as soon as it is
 * found, and throws an exception naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.garreno.app.databinding.LayoutErrorRetryBinding;
import com.garreno.app.databinding.LayoutLoadingBinding;
import com.garreno.app.databinding.SearchAppBarBinding;
import com.garreno.app.databinding.SearchEmptyBinding;

public final class FragmentSearchBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final SearchAppBarBinding appBar;

    @NonNull
    public final RecyclerView recyclerSearch;

    @NonNull
    public final LayoutLoadingBinding loadingLayout;

    @NonNull
    public final LayoutErrorRetryBinding errorLayout;

    @NonNull
    public final SearchEmptyBinding emptyLayout;

    private FragmentSearchBinding(@NonNull CoordinatorLayout rootView, @NonNull SearchAppBarBinding appBar, @NonNull RecyclerView recyclerSearch, @NonNull LayoutLoadingBinding loadingLayout, @NonNull LayoutErrorRetryBinding errorLayout, @NonNull SearchEmptyBinding emptyLayout) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.recyclerSearch = recyclerSearch;
        this.loadingLayout = loadingLayout;
        this.errorLayout = errorLayout;
        this.emptyLayout = emptyLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so parent only lends layout params. addView attaches the root
        // afterwards when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        // When a later break leaves this block, the views and bindings found earlier are simply
        // dropped.
        missingId: {
            id = R.id.app_bar;
            View appBarView = ViewBindings.findChildViewById(rootView, id);
            if (appBarView == null) {
                break missingId;
            }
            // Wrapped at once, before the next lookup, so an exception raised by a nested bind
            // comes out of this call before any later id is checked.
            SearchAppBarBinding appBar = SearchAppBarBinding.bind(appBarView);
            id = R.id.recycler_search;
            RecyclerView recyclerSearch = ViewBindings.findChildViewById(rootView, id);
            if (recyclerSearch == null) {
                break missingId;
            }
            id = R.id.loading_layout;
            View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayoutView == null) {
                break missingId;
            }
            LayoutLoadingBinding loadingLayout = LayoutLoadingBinding.bind(loadingLayoutView);
            id = R.id.error_layout;
            View errorLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (errorLayoutView == null) {
                break missingId;
            }
            LayoutErrorRetryBinding errorLayout = LayoutErrorRetryBinding.bind(errorLayoutView);
            id = R.id.empty_layout;
            View emptyLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayoutView == null) {
                break missingId;
            }
            SearchEmptyBinding emptyLayout = SearchEmptyBinding.bind(emptyLayoutView);
            // At this point the list and all four nested bindings are present, but the cast still
            // throws ClassCastException if the root is not a CoordinatorLayout.
            return new FragmentSearchBinding((CoordinatorLayout) rootView, appBar, recyclerSearch, loadingLayout, errorLayout, emptyLayout);
        }
        // getResourceName gives the full name, so a missing error_layout, for example, yields a
        // message ending in its package-qualified id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
