/*
 * Inflates a screen with an app bar, progress bar, button, ViewPager2 and placeholder image, and
 * wraps them with an AppBarToolbarBinding. inflate finds the app bar and builds its toolbar
 * binding inline rather than calling AppBarToolbarBinding.bind. It then looks up the remaining
 * children in order, and any missing child throws a NullPointerException naming its id.
 */
package app.ui.binding;

import com.garreno.app.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class PagerToolbarBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppBarToolbarBinding appBarBinding;

  public final AppCompatButton cleanButton;

  public final ImageView placeholderImage;

  public final ProgressBar progressBar;

  public final ViewPager2 viewPager;

  private PagerToolbarBinding(ConstraintLayout rootView,
      AppBarToolbarBinding appBarBinding, ProgressBar progressBar,
      AppCompatButton cleanButton, ViewPager2 viewPager,
      ImageView placeholderImage) {
    this.rootView = rootView;
    this.appBarBinding = appBarBinding;
    this.progressBar = progressBar;
    this.cleanButton = cleanButton;
    this.viewPager = viewPager;
    this.placeholderImage = placeholderImage;
  }

  public final ConstraintLayout getRoot() {
    return rootView;
  }

  public static PagerToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // attachToRoot is false, so the caller attaches getRoot() itself.
    View rootView = inflater.inflate(R.layout.select_post_type, parent, false);
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBarBinding1 = ViewBindings.findChildViewById(rootView, id);
      if (appBarBinding1 == null) {
        break missingId;
      }
      // Mirrors AppBarToolbarBinding.bind: the app bar must be an AppBarLayout and must contain a
      // MaterialToolbar with id toolbar.
      AppBarLayout appBarLayout = (AppBarLayout) appBarBinding1;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(appBarBinding1, R.id.toolbar);
      if (toolbar == null) {
        // A missing toolbar throws directly instead of breaking out, because id still holds
        // app_bar and the message would name the wrong view.
        String missingId = appBarBinding1.getResources().getResourceName(R.id.toolbar);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      AppBarToolbarBinding appBarBinding = new AppBarToolbarBinding(appBarLayout, toolbar);

      // Lookup order decides which missing id is reported, and sixth_progress is checked before
      // clean_button, view_pager and placeholder_image.
      id = R.id.sixth_progress;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.clean_button;
      AppCompatButton cleanButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (cleanButton == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.placeholder_image;
      ImageView placeholderImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (placeholderImage == null) {
        break missingId;
      }

      // The constructor takes progressBar before cleanButton, which differs from the field
      // declaration order.
      return new PagerToolbarBinding((ConstraintLayout) rootView, appBarBinding, progressBar,
          cleanButton, viewPager, placeholderImage);
    }
    // id holds the last id assigned. It is never R.id.toolbar, since that case throws above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
