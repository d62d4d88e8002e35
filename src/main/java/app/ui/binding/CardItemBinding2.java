/*
 * Stores one set of view fields for several layout shapes. Each constructor fills the same fields
 * from differently typed views and sets layoutType: the three typed constructors fix it at 3, 2
 * and 1, and the first constructor takes it from the caller. Fields are declared as View or
 * TextView, so a user casts them according to layoutType. The root is kept as a ViewGroup, and the
 * getters cast it to a concrete container type when asked.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding shared by several layouts; {@code layoutType} tells which constructor filled it.
 */
public final class CardItemBinding2 implements ViewBinding
{
  public final int layoutType;
  private final ViewGroup rootView;
  public final View cardView;
  public final TextView titleField;
  public final TextView statusDetail;
  public final View subtitle;
  public final View countField;
  public final View iconView;

  public CardItemBinding2(ViewGroup rootView, View cardView, TextView titleField, TextView statusDetail,
      View subtitle, TextView countField, TextView iconView, int layoutType)
  {
    this.layoutType = layoutType;
    this.rootView = rootView;
    this.cardView = cardView;
    this.titleField = titleField;
    this.statusDetail = statusDetail;
    this.subtitle = subtitle;
    this.countField = countField;
    this.iconView = iconView;
  }

  public CardItemBinding2(MaterialCardView rootView, MaterialCardView cardView,
      ImageView iconView, TextView titleField,
      TextView statusDetail, TextView countField, View subtitle)
  {
    this.layoutType = 3;
    this.rootView = rootView;
    this.cardView = cardView;
    this.iconView = iconView;
    this.titleField = titleField;
    this.statusDetail = statusDetail;
    this.countField = countField;
    this.subtitle = subtitle;
  }

  /**
   * Argument order does not match the field names. Here cardView is an ImageView, countField a
   * MaterialCardView and iconView a ConstraintLayout, so a field's real type depends on
   * layoutType.
   */
  public CardItemBinding2(ConstraintLayout rootView, TextView titleField, ImageView cardView,
      MaterialCardView countField, ConstraintLayout iconView, TextView statusDetail, ImageView subtitle)
  {
    this.layoutType = 2;
    this.rootView = rootView;
    this.titleField = titleField;
    this.cardView = cardView;
    this.countField = countField;
    this.iconView = iconView;
    this.statusDetail = statusDetail;
    this.subtitle = subtitle;
  }

  public CardItemBinding2(ConstraintLayout rootView, TextView titleField, ProgressBar cardView,
      ConstraintLayout iconView, TextView statusDetail, TextView countField, LinearLayout subtitle)
  {
    this.layoutType = 1;
    this.rootView = rootView;
    this.titleField = titleField;
    this.cardView = cardView;
    this.iconView = iconView;
    this.statusDetail = statusDetail;
    this.countField = countField;
    this.subtitle = subtitle;
  }

  /**
   * Both branches return the same cast, so layoutType does not change the result. A root that is
   * not a MaterialCardView, such as the ConstraintLayout given to the type 1 and 2 constructors,
   * throws ClassCastException.
   */
  public MaterialCardView getCardRoot()
  {
    switch (layoutType)
    {
      case 3:
        return (MaterialCardView) rootView;
      default:
        return (MaterialCardView) rootView;
    }
  }

  /**
   * Casts the root whatever layoutType is. A type 3 root, being a MaterialCardView, throws
   * ClassCastException here.
   */
  public ConstraintLayout getConstraintRoot()
  {
    switch (layoutType)
    {
      case 1:
        return (ConstraintLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  /**
   * Casts without looking at layoutType. Only a root passed to the first constructor could be a
   * LinearLayoutCompat; the other constructors' roots throw ClassCastException.
   */
  public LinearLayoutCompat getContainer()
  {
    return (LinearLayoutCompat) rootView;
  }

  @Override
  public ViewGroup getRoot() {
    return rootView;
  }
}
