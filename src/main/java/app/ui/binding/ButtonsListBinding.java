/*
 * Inflates one layout and gathers typed references to its app bar section, two buttons and list
 * into an immutable binding. inflate looks up each child by id in a fixed order inside a labelled
 * block. The first absent view breaks out with id still holding that view's id, which becomes a
 * resource name in the NullPointerException message. Included sections are passed to
 * ProfileScreenBinding.bind and ItemRowBinding.bindLoading.
 */
package app.ui.binding;

import com.garreno.app.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ButtonsListBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final ProfileScreenBinding appBarBinding;

  public final AppCompatButton buttonLayout;

  public final AppCompatButton emptyText;

  public final RecyclerView listView;

  private ButtonsListBinding(CoordinatorLayout rootView,
      ProfileScreenBinding appBarBinding, AppCompatButton buttonLayout,
      AppCompatButton emptyText, RecyclerView listView) {
    this.rootView = rootView;
    this.appBarBinding = appBarBinding;
    this.buttonLayout = buttonLayout;
    this.emptyText = emptyText;
    this.listView = listView;
  }

  public final CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ButtonsListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout parameters and the caller must add
    // getRoot() to a container itself.
    View rootView = inflater.inflate(R.layout.select_dialog_multichoice_material, parent, false);
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBarBinding1 = ViewBindings.findChildViewById(rootView, id);
      if (appBarBinding1 == null) {
        break missingId;
      }
      ProfileScreenBinding appBarBinding = ProfileScreenBinding.bind(appBarBinding1);

      id = R.id.button_layout;
      AppCompatButton buttonLayout = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.empty_text;
      AppCompatButton emptyText = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Checked for presence only, so a layout without this section ends inflation with the
      // missing-id exception.
      id = R.id.section_one;
      LinearLayoutCompat twoButtonsBinding1 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (twoButtonsBinding1 == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout. Any other type fails with ClassCastException here,
      // after the earlier lookups have already succeeded.
      CoordinatorLayout twoButtonsBinding = (CoordinatorLayout) rootView;

      id = R.id.loading_layout;
      View detailButtonsBinding2 = ViewBindings.findChildViewById(rootView, id);
      if (detailButtonsBinding2 == null) {
        break missingId;
      }
      // bindLoading casts the loading section to LinearLayout and requires its loading_text and
      // loading_bar children. It throws if any of these do not hold.
      ItemRowBinding.bindLoading(detailButtonsBinding2);

      id = R.id.list_view;
      RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new ButtonsListBinding(twoButtonsBinding, appBarBinding, buttonLayout,
          emptyText, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
