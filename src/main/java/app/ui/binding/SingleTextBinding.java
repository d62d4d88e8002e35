/*
 * Inflates a row layout whose root is a ConstraintLayout and exposes its single title TextView,
 * throwing a NullPointerException that names the id when that TextView is missing.
 */
package app.ui.binding;

import com.garreno.app.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SingleTextBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView titleText;

  private SingleTextBinding(ConstraintLayout rootView, TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  public final ConstraintLayout getRoot() {
    return rootView;
  }

  public static SingleTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // attachToRoot is false, so parent only lends layout parameters and the caller adds getRoot()
    // to it.
    View rootView = inflater.inflate(R.layout.base_multi_type_row, parent, false);
    int id;
    missingId: {
      id = R.id.single_text_title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast runs after the lookup, so a root of the wrong type throws ClassCastException
      // rather than the missing-id exception.
      return new SingleTextBinding((ConstraintLayout) rootView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
