package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

/**
 * Holds player control views of a layout that is already inflated. bind() only searches children
 * of the given root and never inflates.
 */
public final class ExoPlaybackControlsBinding implements O1.a_2 {
  public final ImageView closeButton;

  public final TextView durationText;

  public final ImageView fullscreenButton;

  public final ImageView muteButton;

  public final ImageView nextButton;

  public final ImageView pauseButton;

  public final TextView positionText;

  public final ImageView previousButton;

  public final ImageView repeatButton;

  private ExoPlaybackControlsBinding(ImageView previousButton, ImageView pauseButton,
      ImageView nextButton, ImageView repeatButton,
      ImageView fullscreenButton, ImageView muteButton,
      ImageView closeButton, TextView durationText,
      TextView positionText) {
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
   * Views are checked in a fixed order, and the first missing one stops the bind, so the error
   * names only that view even if several are absent. Every looked-up view is required, including
   * play, progress, the guideline and the frame, which the binding does not keep.
   */
  public static ExoPlaybackControlsBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup. When a lookup returns null, the shared id still holds
    // the failing view, so the code after the block can name it.
    missingId: {
      id = 2131362051;
      ImageView previousButton = (ImageView) A0.y_2.l(id, rootView);
      if (previousButton == null) {
        break missingId;
      }

      id = com.google.android.exoplayer2.ui.R.id.exo_duration;
      TextView exoDurationText = (TextView) A0.y_2.l(id, rootView);
      if (exoDurationText == null) {
        break missingId;
      }

      id = com.google.android.exoplayer2.ui.R.id.exo_pause;
      ImageView pauseButton = (ImageView) A0.y_2.l(id, rootView);
      if (pauseButton == null) {
        break missingId;
      }

      id = com.google.android.exoplayer2.ui.R.id.exo_play;
      ImageView playButton = (ImageView) A0.y_2.l(id, rootView);
      if (playButton == null) {
        break missingId;
      }

      id = com.google.android.exoplayer2.ui.R.id.exo_position;
      TextView exoPositionText = (TextView) A0.y_2.l(id, rootView);
      if (exoPositionText == null) {
        break missingId;
      }

      id = com.google.android.exoplayer2.ui.R.id.exo_progress;
      DefaultTimeBar defaultTimeBar = (DefaultTimeBar) A0.y_2.l(id, rootView);
      if (defaultTimeBar == null) {
        break missingId;
      }

      id = 2131362389;
      ImageView nextButton = (ImageView) A0.y_2.l(id, rootView);
      if (nextButton == null) {
        break missingId;
      }

      id = 2131362408;
      Guideline guideline = (Guideline) A0.y_2.l(id, rootView);
      if (guideline == null) {
        break missingId;
      }

      id = 2131362414;
      ImageView repeatButton = (ImageView) A0.y_2.l(id, rootView);
      if (repeatButton == null) {
        break missingId;
      }

      id = 2131362793;
      ImageView fullscreenButton = (ImageView) A0.y_2.l(id, rootView);
      if (fullscreenButton == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Another root type fails here with ClassCastException, not
      // the missing-view error, and only after the earlier lookups succeed.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = 2131362836;
      FrameLayout frameLayout = (FrameLayout) A0.y_2.l(id, rootView);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131362942;
      ImageView muteButton = (ImageView) A0.y_2.l(id, rootView);
      if (muteButton == null) {
        break missingId;
      }

      id = 2131362943;
      ImageView closeButton = (ImageView) A0.y_2.l(id, rootView);
      if (closeButton == null) {
        break missingId;
      }

      id = 2131362954;
      TextView textView = (TextView) A0.y_2.l(id, rootView);
      if (textView == null) {
        break missingId;
      }

      id = 2131362993;
      TextView durationText = (TextView) A0.y_2.l(id, rootView);
      if (durationText == null) {
        break missingId;
      }

      id = 2131363147;
      TextView positionText = (TextView) A0.y_2.l(id, rootView);
      if (positionText == null) {
        break missingId;
      }

      return new ExoPlaybackControlsBinding(previousButton, pauseButton, nextButton, repeatButton,
          fullscreenButton, muteButton, closeButton, durationText, positionText);
    }
    // Turns the numeric id into its full resource name so the message shows a readable view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
