/*
 * Gives one binding type to several small layouts. It stores the root as a ViewGroup and up to
 * three children in generic fields whose meaning depends on layoutKind. inflate builds kind 6 from
 * a freshly inflated row, bind builds kind 1 from an error section, and bindLoading builds kind 3
 * from a loading section. The four-argument constructor fixes kind 5 for a card layout. The typed
 * getters cast the root or a generic field back, so calling one that does not match the bound
 * layout throws ClassCastException.
 */
package app.ui.binding;

import com.garreno.app.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

// One class serves several layouts; layoutKind tells which one was bound.
public final class ItemRowBinding implements ViewBinding {
  /**
   * Code here sets these values: 1 from bind, 3 from bindLoading, 5 from the four-argument
   * constructor and 6 from inflate. The public five-argument constructor accepts any int.
   */
  public final int layoutKind;

  private final ViewGroup rootView;

  /**
   * What the three view fields hold depends on layoutKind: the constructors' second, third and
   * fourth arguments, in that order.
   */
  public final View firstView;

  public final View secondView;

  /**
   * Typed as Object so each kind can store a different view here. Callers cast it to the type
   * their kind stores.
   */
  public final Object extra;

  /**
   * Stores its arguments as given, with no check that layoutKind matches the views.
   */
  public ItemRowBinding(ViewGroup rootView, View commentThumbImage,
          View normalButtonsLayout, Object newSamples, int layoutKind) {
    this.layoutKind = layoutKind;
    this.rootView = rootView;
    this.firstView = commentThumbImage;
    this.secondView = normalButtonsLayout;
    this.extra = newSamples;
  }

  /**
   * Fixes layoutKind at 5. buttonIcon goes to secondView, progressImage to firstView and
   * titleButton to extra.
   */
  public ItemRowBinding(ConstraintLayout rootView, MaterialCardView buttonIcon,
          ImageView progressImage, ImageView titleButton) {
    this.layoutKind = 5;
    this.rootView = rootView;
    this.secondView = buttonIcon;
    this.firstView = progressImage;
    this.extra = titleButton;
  }

  public static ItemRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // attachToRoot is false, so the returned root is not added to parent.
    View rootView = inflater.inflate(R.layout.item_row_button, parent, false);
    int id;
    missingId: {
      id = R.id.title_text;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.item_row_subtitle_text;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Kind 6 stores the title in firstView, the buttons layout in secondView and the subtitle
      // in extra.
      return new ItemRowBinding((ConstraintLayout) rootView, titleText, buttonsLayout,
          subtitleText, 6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemRowBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.error_image;
      ImageView commentThumbImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (commentThumbImage == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after error_image
      // was already found.
      LinearLayout normalButtonsLayout = (LinearLayout) rootView;

      id = R.id.retry_button;
      MaterialButton newSamples = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (newSamples == null) {
        break missingId;
      }

      // Kind 1 stores the image in firstView, the root again in secondView and the retry button in
      // extra.
      return new ItemRowBinding(normalButtonsLayout, commentThumbImage, normalButtonsLayout,
          newSamples, 1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemRowBinding bindLoading(View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a wrong root type fails before the missing-id check.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.loading_text;
      TextView loadingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      // Kind 3 stores the root in both rootView and firstView, the text in secondView and the
      // bar in extra.
      return new ItemRowBinding(linearLayout, linearLayout, loadingText, loadingBar, 3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Both branches perform the same cast, so the result does not depend on layoutKind. It succeeds
   * for kinds 1 and 3, whose roots are LinearLayouts, and throws ClassCastException for the
   * ConstraintLayout roots of kinds 5 and 6.
   */
  public final LinearLayout getLinearLayout() {
    int layoutKind = this.layoutKind;
    ViewGroup rootView = this.rootView;
    switch (layoutKind) {
      case 1:
        return (LinearLayout) rootView;
      default:
        return (LinearLayout) rootView;
    }
  }

  /**
   * Every branch performs the same cast. It succeeds only for a root that is a LinearLayoutCompat,
   * which only the public five-argument constructor can supply.
   */
  public final LinearLayoutCompat getLinearLayoutCompat() {
    int layoutKind = this.layoutKind;
    ViewGroup rootView = this.rootView;
    switch (layoutKind) {
      case 4:
        return (LinearLayoutCompat) rootView;
      default:
        return (LinearLayoutCompat) rootView;
    }
  }

  /**
   * Every branch performs the same cast. It succeeds for kinds 5 and 6, whose roots are
   * ConstraintLayouts, and throws for the LinearLayout roots of kinds 1 and 3.
   */
  public final ConstraintLayout getConstraintLayout() {
    int layoutKind = this.layoutKind;
    ViewGroup rootView = this.rootView;
    switch (layoutKind) {
      case 2:
        return (ConstraintLayout) rootView;
      case 5:
        return (ConstraintLayout) rootView;
      case 6:
        return (ConstraintLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  /** The product card of kind 5. */
  public final MaterialCardView getCard() {
    // For kind 1, secondView is the LinearLayout root, so this cast throws ClassCastException.
    return (MaterialCardView) secondView;
  }

  /** The product image of kind 5. */
  public final ImageView getImg() {
    return (ImageView) firstView;
  }

  /** The no-access mask of kind 5. */
  public final ImageView getNoAccessMask() {
    // For kind 6, extra is an AppCompatTextView, so this cast throws ClassCastException.
    return (ImageView) extra;
  }

  @Override
  public ViewGroup getRoot() {
    return rootView;
  }
}
