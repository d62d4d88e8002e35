/*
 * Inflates a list screen and wraps its RecyclerView together with bindings for four included
 * sections: a details app bar, an empty-state section and two ItemRowBinding sections. inflate
 * binds each included section by passing that section's root to its static bind method. A missing
 * section root or list breaks out of the labelled block and throws a NullPointerException naming
 * that id's resource.
 */
package app.ui.binding;

import com.garreno.app.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class CoordinatorListBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final DetailScreenBinding appBarBinding;

  public final RecyclerBinding2 headerBinding;

  /**
   * Built by ItemRowBinding.bind from the error section, so its layoutKind is 1 and extra holds
   * the retry button.
   */
  public final ItemRowBinding firstButtonsBinding;

  /**
   * Built by bindLoading from the loading section, so its layoutKind is 3 and extra holds the
   * ProgressBar.
   */
  public final ItemRowBinding secondButtonsBinding;

  public final RecyclerView listView;

  private CoordinatorListBinding(CoordinatorLayout rootView,
      DetailScreenBinding appBarBinding, RecyclerBinding2 headerBinding,
      ItemRowBinding firstButtonsBinding, ItemRowBinding secondButtonsBinding,
      RecyclerView listView) {
    this.rootView = rootView;
    this.appBarBinding = appBarBinding;
    this.headerBinding = headerBinding;
    this.firstButtonsBinding = firstButtonsBinding;
    this.secondButtonsBinding = secondButtonsBinding;
    this.listView = listView;
  }

  public final CoordinatorLayout getRoot() {
    return rootView;
  }

  public static CoordinatorListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // attachToRoot is false, so the caller must attach getRoot() to parent.
    View rootView = inflater.inflate(R.layout.select_dialog_item_material, parent, false);
    int id;
    missingId: {
      id = R.id.app_bar_details;
      View appBarBinding1 = ViewBindings.findChildViewById(rootView, id);
      if (appBarBinding1 == null) {
        break missingId;
      }
      DetailScreenBinding appBarBinding = DetailScreenBinding.bind(appBarBinding1);

      // The root cast happens before the remaining lookups, so a root that is not a
      // CoordinatorLayout fails with ClassCastException at this point.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.empty_layout;
      View headerBinding1 = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding1 == null) {
        break missingId;
      }
      // The empty-section root goes to RecyclerBinding2.bind. This method checks only that the
      // root is present.
      RecyclerBinding2 headerBinding = RecyclerBinding2.bind(headerBinding1);

      id = R.id.error_layout;
      View firstButtonsBinding1 = ViewBindings.findChildViewById(rootView, id);
      if (firstButtonsBinding1 == null) {
        break missingId;
      }
      ItemRowBinding firstButtonsBinding = ItemRowBinding.bind(firstButtonsBinding1);

      id = R.id.loading_layout;
      View secondButtonsBinding1 = ViewBindings.findChildViewById(rootView, id);
      if (secondButtonsBinding1 == null) {
        break missingId;
      }
      ItemRowBinding secondButtonsBinding = ItemRowBinding.bindLoading(secondButtonsBinding1);

      id = R.id.modules_recycler;
      RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new CoordinatorListBinding(coordinatorLayout, appBarBinding, headerBinding,
          firstButtonsBinding, secondButtonsBinding, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
