/*
 * Inflates a comments screen layout and collects typed references to its icons, comment input,
 * list, containers and card, plus a nested ProgressLayoutBinding. inflate looks up each child by
 * id in a fixed order inside a labelled block. The first null result breaks out, and id, which
 * still holds that view's id, is resolved to a resource name for the NullPointerException message.
 * The root is stored twice, as rootView and as contentLayout.
 */
package app.ui.binding;

import com.garreno.app.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garreno.app.utils.views.CommentInput;
import com.google.android.material.card.MaterialCardView;

public final class CommentsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView leadingIcon;

  public final CommentInput commentInput;

  /**
   * Built by ProgressLayoutBinding.bind from the view found under progress_layout. Inflate checks
   * only that this view is present.
   */
  public final ProgressLayoutBinding progress;

  public final FrameLayout loadingContainer;

  public final ImageView centerIcon;

  public final ImageView trailingIcon;

  public final RecyclerView commentsList;

  /**
   * Same object as the one getRoot() returns, because inflate passes the cast root for both
   * constructor parameters.
   */
  public final ConstraintLayout contentLayout;

  public final FrameLayout overlayContainer;

  public final MaterialCardView inputCard;

  public final FrameLayout bottomContainer;

  private CommentsBinding(ConstraintLayout rootView, ImageView leadingIcon,
      CommentInput commentInput, ProgressLayoutBinding progress, FrameLayout loadingContainer,
      ImageView centerIcon, ImageView trailingIcon, RecyclerView commentsList,
      ConstraintLayout contentLayout, FrameLayout overlayContainer, MaterialCardView inputCard,
      FrameLayout bottomContainer) {
    this.rootView = rootView;
    this.leadingIcon = leadingIcon;
    this.commentInput = commentInput;
    this.progress = progress;
    this.loadingContainer = loadingContainer;
    this.centerIcon = centerIcon;
    this.trailingIcon = trailingIcon;
    this.commentsList = commentsList;
    this.contentLayout = contentLayout;
    this.overlayContainer = overlayContainer;
    this.inputCard = inputCard;
    this.bottomContainer = bottomContainer;
  }

  public final ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A missing view is reported by the first id in lookup order. For example, with both
   * comment_input and recycler_view absent, the message names comment_input only.
   */
  public static CommentsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // attachToRoot is false, so the parent supplies layout parameters only and the caller attaches
    // getRoot() itself.
    View rootView = inflater.inflate(R.layout.notifications_fragment, parent, false);
    int id;
    missingId: {
      id = R.id.leading_icon;
      ImageView leadingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = R.id.comment_input;
      CommentInput commentInput = (CommentInput) ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      View progress1 = ViewBindings.findChildViewById(rootView, id);
      if (progress1 == null) {
        break missingId;
      }
      ProgressLayoutBinding progress = ProgressLayoutBinding.bind(progress1);

      id = R.id.loading_layout;
      // Must be a FrameLayout. A view of another type under this id fails the cast with
      // ClassCastException rather than producing the missing-id message.
      FrameLayout loadingContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.center_icon;
      ImageView centerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (centerIcon == null) {
        break missingId;
      }

      id = R.id.trailing_icon;
      ImageView trailingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView commentsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (commentsList == null) {
        break missingId;
      }

      // The cast comes after seven lookups, so a root that is not a ConstraintLayout is detected
      // only once all earlier children were found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.overlay_container;
      FrameLayout overlayContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.input_card;
      MaterialCardView inputCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (inputCard == null) {
        break missingId;
      }

      id = R.id.comments_bottom_container;
      FrameLayout bottomContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      // Arguments follow the private constructor's order, and contentLayout fills both the
      // rootView and the contentLayout slots.
      return new CommentsBinding(contentLayout, leadingIcon, commentInput, progress,
          loadingContainer, centerIcon, trailingIcon, commentsList, contentLayout,
          overlayContainer, inputCard, bottomContainer);
    }
    // Reached only by break. id holds the last id assigned, which belongs to the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
