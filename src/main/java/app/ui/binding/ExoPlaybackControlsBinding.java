/*
 * Binds a player control overlay that was inflated elsewhere. The player's own control ids come
 * from the ExoPlayer UI library's R class and the rest from the app's R class. bind checks each id
 * in a fixed order inside a labelled block and stops at the first missing view, throwing a
 * NullPointerException that names its resource. Some views are required only as a presence check,
 * and nine child references plus the root end up in the binding.
 */
package app.ui.binding;

import com.garreno.app.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

public final class ExoPlaybackControlsBinding implements ViewBinding {
  /**
   * Declared as View, but bind casts it to FrameLayout, so a root of any other type is rejected
   * with ClassCastException.
   */
  private final View rootView;

  public final ImageView closeButton;

  public final TextView durationText;

  public final ImageView fullscreenButton;

  public final ImageView muteButton;

  public final ImageView nextButton;

  public final ImageView pauseButton;

  public final TextView positionText;

  public final ImageView previousButton;

  public final ImageView repeatButton;

  /**
   * The parameter order differs from the field declaration order, and bind passes its arguments in
   * this parameter order.
   */
  private ExoPlaybackControlsBinding(View rootView, ImageView previousButton, ImageView pauseButton,
      ImageView nextButton, ImageView repeatButton,
      ImageView fullscreenButton, ImageView muteButton,
      ImageView closeButton, TextView durationText,
      TextView positionText) {
    this.rootView = rootView;
    this.previousButton = previousButton;
    this.pauseButton = pauseButton;
    this.nextButton = nextButton;
    this.repeatButton = repeatButton;
    this.fullscreenButton = fullscreenButton;
    this.muteButton = muteButton;
    this.closeButton = closeButton;
    this.durationText = durationText;
    this.positionText = positionText;
  }

  /**
   * Lookups search the descendants of rootView. The first one missing in this order decides the
   * message, so a missing exo_play is reported even if next_button is also absent.
   */
  public static ExoPlaybackControlsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.menu_button;
      ImageView previousButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      // These ids come from com.google.android.exoplayer2.ui.R, so the layout must use the
      // library's id names for these views.
      id = com.google.android.exoplayer2.ui.R.id.exo_duration;
      TextView exoDurationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exoDurationText == null) {
        break missingId;
      }

      id = com.google.android.exoplayer2.ui.R.id.exo_pause;
      ImageView pauseButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pauseButton == null) {
        break missingId;
      }

      id = com.google.android.exoplayer2.ui.R.id.exo_play;
      ImageView playButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = com.google.android.exoplayer2.ui.R.id.exo_position;
      TextView exoPositionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exoPositionText == null) {
        break missingId;
      }

      // Must be a DefaultTimeBar. A view of another type under exo_progress fails the cast before
      // the null check runs.
      id = com.google.android.exoplayer2.ui.R.id.exo_progress;
      DefaultTimeBar defaultTimeBar = (DefaultTimeBar) ViewBindings.findChildViewById(rootView, id);
      if (defaultTimeBar == null) {
        break missingId;
      }

      id = R.id.next_button;
      ImageView nextButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // repeatButton receives the ImageView found under R.id.container, so that id must name an
      // ImageView in this layout.
      id = R.id.container;
      ImageView repeatButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (repeatButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView fullscreenButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fullscreenButton == null) {
        break missingId;
      }

      // The root cast sits between lookups. If the root is not a FrameLayout, ClassCastException
      // is thrown before the remaining ids are checked.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.progress_container;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.mute_button;
      ImageView muteButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (muteButton == null) {
        break missingId;
      }

      id = R.id.player_close_button;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // durationText holds the TextView under R.id.title_layout. The library's exo_duration view
      // checked earlier is a separate requirement.
      id = R.id.title_layout;
      TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.position_text;
      TextView positionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      return new ExoPlaybackControlsBinding(rootView, previousButton, pauseButton, nextButton, repeatButton,
          fullscreenButton, muteButton, closeButton, durationText, positionText);
    }
    // Reached only by break. id still holds the id of the lookup that returned null, and
    // getResourceName turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
