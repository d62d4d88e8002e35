/*
 * Inflates a media sheet layout and collects typed references to its cover, two progress bars,
 * seek bar, slider, three icons and text views. inflate runs every lookup in a fixed order inside
 * a labelled block, so the first absent id breaks out and is reported by resource name in a
 * NullPointerException. The root is cast to ConstraintLayout only when the binding is built.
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
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.slider.Slider;

public final class MediaSliderBinding implements ViewBinding {
  /**
   * The view inflate created, returned by getRoot(). It must be a ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final ImageView coverImage;

  public final ProgressBar firstProgress;

  /**
   * A nested ConstraintLayout found by id, separate from rootView.
   */
  public final ConstraintLayout infoLayout;

  public final AppCompatTextView subtitleText;

  public final ProgressBar secondProgress;

  /**
   * Two separate value controls are kept, an AppCompatSeekBar and a Material Slider, each found
   * under its own id.
   */
  public final AppCompatSeekBar seekBar;

  public final Slider slider;

  public final AppCompatImageView firstIcon;

  public final AppCompatImageView secondIcon;

  public final AppCompatImageView thirdIcon;

  public final AppCompatTextView timeText;

  public final LinearLayoutCompat titleLayout;

  public final TextView titleText;

  private MediaSliderBinding(ConstraintLayout rootView, ImageView coverImage,
      ProgressBar firstProgress, ConstraintLayout infoLayout,
      AppCompatTextView subtitleText, ProgressBar secondProgress,
      AppCompatSeekBar seekBar, Slider slider,
      AppCompatImageView firstIcon, AppCompatImageView secondIcon,
      AppCompatImageView thirdIcon, AppCompatTextView timeText,
      LinearLayoutCompat titleLayout, TextView titleText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.firstProgress = firstProgress;
    this.infoLayout = infoLayout;
    this.subtitleText = subtitleText;
    this.secondProgress = secondProgress;
    this.seekBar = seekBar;
    this.slider = slider;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.timeText = timeText;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  public final ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToRoot is false, so parent only supplies layout parameters and the caller adds getRoot()
   * to a container.
   */
  public static MediaSliderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.bottom_sheet_fragment, parent, false);
    int id;
    missingId: {
      id = R.id.cover_image;
      ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // The image_view and guideline ids must both be present for inflation to succeed, although
      // the constructor does not receive either view.
      id = R.id.image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.media_slider_guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.first_progress;
      ProgressBar firstProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (firstProgress == null) {
        break missingId;
      }

      id = R.id.info_layout;
      // Cast to ConstraintLayout, so a view of another type under info_layout throws
      // ClassCastException instead of the missing-id exception.
      ConstraintLayout infoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.media_slider_subtitle_text;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.second_progress;
      ProgressBar secondProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (secondProgress == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      AppCompatSeekBar seekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.slider;
      // Must be an instance of the Material Slider class. A plain SeekBar under this id would fail
      // the cast.
      Slider slider = (Slider) ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.media_slider_first_icon;
      AppCompatImageView firstIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.media_slider_second_icon;
      AppCompatImageView secondIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.media_slider_third_icon;
      AppCompatImageView thirdIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.time_text;
      AppCompatTextView timeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // In this layout, title_layout must be a LinearLayoutCompat. ExoPlaybackControlsBinding
      // casts the view under the same id to TextView in its own layout.
      id = R.id.title_layout;
      LinearLayoutCompat titleLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.media_slider_title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type surfaces only after all fifteen lookups
      // succeed.
      return new MediaSliderBinding((ConstraintLayout) rootView, coverImage, firstProgress,
          infoLayout, subtitleText, secondProgress, seekBar, slider, firstIcon, secondIcon,
          thirdIcon, timeText, titleLayout, titleText);
    }
    // id holds the id of the failed lookup. For example, a missing seek_bar yields a message
    // ending in id/seek_bar, because getResourceName returns package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
