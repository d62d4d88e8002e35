/*
 * Inflates home_fragment and checks five children in order: app_bar, scroll_text_title,
 * scroll_view, body and footer. The app bar is wrapped with AppBarToolbarBinding2.bindAppBar, and
 * the title, body and footer text views become fields, while scroll_view must exist but is not
 * kept. The first missing child stops inflate with a NullPointerException naming it.
 */
package app.ui.binding;

import com.garreno.app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ScrollTextBinding implements ViewBinding {

    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarToolbarBinding2 toolbarBinding;

    /**
     * Holds the view found under scroll_text_title.
     */
    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView bodyView;

    @NonNull
    public final TextView footerView;

    private ScrollTextBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull AppBarToolbarBinding2 toolbarBinding,
            @NonNull TextView titleView,
            @NonNull TextView bodyView,
            @NonNull TextView footerView
    ) {
        this.rootView = rootView;
        this.toolbarBinding = toolbarBinding;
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
    public static ScrollTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.home_fragment, parent, false);
        int id;
        missingId: {

            id = R.id.app_bar;
            View appBarView = ViewBindings.findChildViewById(root, id);
            if (appBarView != null) {

                // Uses bindAppBar, not the bindAppBarView that the recycler bindings use, and runs
                // before the remaining lookups.
                AppBarToolbarBinding2 appBarBinding2 = AppBarToolbarBinding2.bindAppBar(appBarView);
                id = R.id.scroll_text_title;
                TextView title = (TextView) ViewBindings.findChildViewById(root, id);
                if (title != null) {
                    id = R.id.scroll_view;
                    // Checked only for presence; the NestedScrollView is not passed to the
                    // constructor.
                    NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(root, id);
                    if (scrollView != null) {

                        // Cast before body and footer are checked, so a root of another type fails
                        // with ClassCastException even when those views exist.
                        CoordinatorLayout rootLayout = (CoordinatorLayout) root;
                        id = R.id.body;
                        TextView body = (TextView) ViewBindings.findChildViewById(root, id);
                        if (body != null) {
                            id = R.id.footer;
                            TextView footer = (TextView) ViewBindings.findChildViewById(root, id);
                            if (footer != null) {
                                return new ScrollTextBinding(
                                        rootLayout,
                                        appBarBinding2,
                                        title,
                                        body,
                                        footer
                                );
                            }
                            // id now holds footer; the breaks above leave body, scroll_view and
                            // scroll_text_title respectively, and a missing app_bar falls through
                            // with app_bar.
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
            }
        }
        // Shared report for every failure path, built from whatever id the search stopped on.
        String missingId2 = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
