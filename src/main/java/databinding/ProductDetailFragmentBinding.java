/*
 * Binds a product detail screen inside a CoordinatorLayout root: a product app bar, a RecyclerView
 * of modules, and loading, error and no-data layouts. inflate loads the layout and passes its root
 * to bind. bind finds five ids in order, wraps the four included layouts in their nested bindings,
 * and throws a NullPointerException naming the first missing id. Only the three-argument inflate
 * exists, so callers must state whether to attach.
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
import com.garreno.app.R;
import com.garreno.app.databinding.LayoutEmptyBinding;
import com.garreno.app.databinding.LayoutErrorBinding;
import com.garreno.app.databinding.LayoutLoadingBinding;
import com.garreno.app.databinding.ProductAppBarBinding;

public final class ProductDetailFragmentBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Found under the id app_bar_details and wrapped in ProductAppBarBinding.
     */
    @NonNull
    public final ProductAppBarBinding appBarDetails;

    @NonNull
    public final RecyclerView modulesRecycler;

    @NonNull
    public final LayoutLoadingBinding loadingLayout;

    @NonNull
    public final LayoutErrorBinding errorLayout;

    @NonNull
    public final LayoutEmptyBinding noDataLayout;

    private ProductDetailFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull ProductAppBarBinding appBarDetails, @NonNull RecyclerView modulesRecycler, @NonNull LayoutLoadingBinding loadingLayout, @NonNull LayoutErrorBinding errorLayout, @NonNull LayoutEmptyBinding noDataLayout) {
        this.rootView = rootView;
        this.appBarDetails = appBarDetails;
        this.modulesRecycler = modulesRecycler;
        this.loadingLayout = loadingLayout;
        this.errorLayout = errorLayout;
        this.noDataLayout = noDataLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates against parent without attaching, so layout params come from it. A null parent
        // is fine unless attachToParent is true.
        View root = inflater.inflate(R.layout.product_detail_fragment, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if parent is null here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductDetailFragmentBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        missingId: {
            id = R.id.app_bar_details;
            // Each included layout is found as a plain View, null-checked, then wrapped, so the
            // wrap is never reached with null.
            View appBarDetailsView = ViewBindings.findChildViewById(rootView, id);
            if (appBarDetailsView == null) {
                break missingId;
            }
            ProductAppBarBinding appBarDetails = ProductAppBarBinding.bind(appBarDetailsView);
            id = R.id.modules_recycler;
            RecyclerView modulesRecycler = ViewBindings.findChildViewById(rootView, id);
            if (modulesRecycler == null) {
                break missingId;
            }
            // loading_layout, error_layout and no_data_layout are checked in this order. For
            // example, with error_layout and no_data_layout both absent, the message names
            // error_layout.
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
            LayoutErrorBinding errorLayout = LayoutErrorBinding.bind(errorLayoutView);
            id = R.id.no_data_layout;
            View noDataLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (noDataLayoutView == null) {
                break missingId;
            }
            LayoutEmptyBinding noDataLayout = LayoutEmptyBinding.bind(noDataLayoutView);
            // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
            return new ProductDetailFragmentBinding((CoordinatorLayout) rootView, appBarDetails, modulesRecycler, loadingLayout, errorLayout, noDataLayout);
        }
        // getResourceName converts the failing id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
