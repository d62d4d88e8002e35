/*
 * Holds typed references to an app bar layout and its toolbar. bind casts the given, already
 * inflated root to AppBarLayout, then finds the toolbar among its descendants. If the toolbar is
 * absent, bind throws a NullPointerException that names the id.
 */
package app.ui.binding;

import com.garreno.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class AppBarToolbarBinding implements ViewBinding {
  private final AppBarLayout rootView;

  public final MaterialToolbar toolbar;

  /**
   * Public, so a caller that has already found both views, as PagerToolbarBinding.inflate does,
   * can build the binding without calling bind.
   */
  public AppBarToolbarBinding(AppBarLayout rootView, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  public final AppBarLayout getRoot() {
    return rootView;
  }

  /**
   * The root cast runs before any lookup. A root that is not an AppBarLayout therefore fails with
   * ClassCastException rather than the missing-id message.
   */
  public static AppBarToolbarBinding bind(View rootView) {
    int id;
    missingId: {
      AppBarLayout appBarLayout = (AppBarLayout) rootView;
      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AppBarToolbarBinding(appBarLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
