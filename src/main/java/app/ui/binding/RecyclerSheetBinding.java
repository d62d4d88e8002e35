/*
 * Inflates fragment_stories_preview and builds the same shape of binding as RecyclerScreenBinding:
 * an app bar wrapped by AppBarToolbarBinding2.bindAppBarView, two item rows, and the
 * recycler_view. Lookups run in the order app_bar, error_layout, loading_layout, recycler_view;
 * the first absent one stops the method with a NullPointerException carrying its resource name.
 */
package app.ui.binding;

import com.garreno.app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class RecyclerSheetBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarToolbarBinding2 toolbarBinding;

    /**
     * Bound from error_layout.
     */
    @NonNull
    public final ItemRowBinding leftPanel;

    /**
     * Bound from loading_layout.
     */
    @NonNull
    public final ItemRowBinding rightPanel;

    @NonNull
    public final RecyclerView recyclerView;

    private RecyclerSheetBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull AppBarToolbarBinding2 toolbarBinding,
            @NonNull ItemRowBinding left,
            @NonNull ItemRowBinding right,
            @NonNull RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.toolbarBinding = toolbarBinding;
        this.leftPanel = left;
        this.rightPanel = right;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Inflated detached from parent; parent may be null and only affects the root's layout
        // parameters.
        View root = inflater.inflate(R.layout.fragment_stories_preview, parent, false);
        // Holds the id of the lookup in progress, so whichever lookup fails leaves its id here for
        // the report after the block.
        int id;
        missingId: {
            id = R.id.app_bar;
            View appBarView = ViewBindings.findChildViewById(root, id);
            if (appBarView != null) {

                // Bound as soon as the app bar is found, before the rows are checked.
                AppBarToolbarBinding2 appBarBinding2 = AppBarToolbarBinding2.bindAppBarView(appBarView);
                id = R.id.error_layout;
                View headerView = ViewBindings.findChildViewById(root, id);
                if (headerView != null) {

                    // The header row becomes leftPanel via bind, and the footer row becomes
                    // rightPanel via bindLoading.
                    ItemRowBinding headerBinding = ItemRowBinding.bind(headerView);

                    id = R.id.loading_layout;
                    View footerView = ViewBindings.findChildViewById(root, id);
                    if (footerView != null) {

                        ItemRowBinding footerBinding = ItemRowBinding.bindLoading(footerView);
                        id = R.id.recycler_view;
                        RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(root, id);
                        if (recycler != null) {
                            // The cast happens only on success; a layout whose root is not a
                            // CoordinatorLayout fails here with ClassCastException.
                            return new RecyclerSheetBinding(
                                    (CoordinatorLayout) root,
                                    appBarBinding2,
                                    headerBinding, footerBinding, recycler
                            );
                        }
                        // For example, with recycler_view absent this break reaches the report
                        // with id equal to R.id.recycler_view.
                        break missingId;
                    }
                    // Reached when loading_layout is absent; a missing app_bar or error_layout
                    // falls through with its own id instead.
                    break missingId;
                }
            }
        }
        // getResourceName turns the numeric id back into its full name for the message.
        String missingId2 = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
