/*
 * Inflates the list screen layout and binds its recycler view, its title and an app-bar header.
 * Lookups run in the order app_bar, list_screen_title, recycler_view inside the missingId block.
 * The header is handed to AppBarToolbarBinding.bind as soon as it is found, before the other two
 * are checked.
 */
package app.ui.binding;

import com.garreno.app.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListScreenBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    public final RecyclerView list;

    public final AppBarToolbarBinding header;

    public final AppCompatTextView title;

    private ListScreenBinding(CoordinatorLayout rootView, RecyclerView list,
                              AppBarToolbarBinding header, AppCompatTextView title) {
        this.rootView = rootView;
        this.list = list;
        this.header = header;
        this.title = title;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ListScreenBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so root is not added to parent. Parent only supplies layout
        // parameters, and the caller must attach getRoot() itself.
        View root = inflater.inflate(R.layout.fragment_read_notebook, parent, false);
        int id;

        missingId: {
            id = R.id.app_bar;
            View headerView = ViewBindings.findChildViewById(root, R.id.app_bar);
            if (headerView == null) {
                break missingId;
            }

            // Any exception from AppBarToolbarBinding.bind leaves inflate directly, not through
            // the missingId path.
            AppBarToolbarBinding header = AppBarToolbarBinding.bind(headerView);

            id = R.id.list_screen_title;
            AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.list_screen_title);
            if (title == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(root, R.id.recycler_view);
            if (list == null) {
                break missingId;
            }

            return new ListScreenBinding((CoordinatorLayout) root, list, header, title);
        }
        // id still holds the id whose lookup returned null. For example, a missing recycler_view
        // yields a message ending in id/recycler_view.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
