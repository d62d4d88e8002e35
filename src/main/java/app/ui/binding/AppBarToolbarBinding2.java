/*
 * Wraps the MaterialToolbar of an app bar in a binding, after checking that a
 * CollapsingToolbarLayout and the toolbar are both present under the given AppBarLayout. Both
 * static factories take the same steps, and a missing view is reported as a NullPointerException
 * naming its resource. Only the toolbar is stored. The app bar returned by getRoot is found again
 * by walking up two parents from the toolbar.
 */
package app.ui.binding;

import com.garreno.app.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class AppBarToolbarBinding2 implements ViewBinding {
    public final MaterialToolbar toolbar;

    /**
     * This constructor is public so that a caller that has already checked the views itself, as
     * ProfileDetailBinding does, can build the binding directly.
     */
    public AppBarToolbarBinding2(MaterialToolbar toolbar) {
        this.toolbar = toolbar;
    }

    // Binds an app bar whose toolbar sits inside a collapsing toolbar layout
    public static AppBarToolbarBinding2 bindAppBar(View appBarRoot) {
        // A root that is not an AppBarLayout fails here with ClassCastException before any lookup.
        AppBarLayout root = (AppBarLayout) appBarRoot;
        int id;
        missing: {
            // The collapsing layout is only required, not kept. id is set before each lookup so
            // the error names the view that was absent.
            id = R.id.collapsing_toolbar;
            if ((CollapsingToolbarLayout) ViewBindings.findChildViewById(root, R.id.collapsing_toolbar) == null) {
                break missing;
            }
            id = R.id.toolbar;
            MaterialToolbar toolbarView = (MaterialToolbar) ViewBindings.findChildViewById(root, R.id.toolbar);
            if (toolbarView != null) {
                AppBarToolbarBinding2 bind = new AppBarToolbarBinding2(toolbarView);
                return bind;
            }
        }

        String missingId = appBarRoot.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    /**
     * This factory uses the same checks, order and error message as bindAppBar.
     */
    public static AppBarToolbarBinding2 bindAppBarView(View appBarRoot) {
        AppBarLayout root = (AppBarLayout) appBarRoot;
        int id;
        missing: {
            id = R.id.collapsing_toolbar;
            if ((CollapsingToolbarLayout) ViewBindings.findChildViewById(root, R.id.collapsing_toolbar) == null) {
                break missing;
            }
            id = R.id.toolbar;
            MaterialToolbar toolbarView = (MaterialToolbar) ViewBindings.findChildViewById(root, R.id.toolbar);
            if (toolbarView != null) {
                AppBarToolbarBinding2 bind = new AppBarToolbarBinding2(toolbarView);
                return bind;
            }
        }

        String missingId = appBarRoot.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    // The toolbar sits in the collapsing layout, which sits in the app bar.
    @Override
    public View getRoot() {
        // The app bar is not stored anywhere, so it is recovered from the toolbar on each call.
        return (View) toolbar.getParent().getParent();
    }
}
