/*
 * Holds the views of a card or comment-box item so callers reach them through named fields and
 * getters instead of repeated lookups. Two constructors fill the same ten public fields and the
 * private root from two different view trees. One tree has a FrameLayout root, a text input and a
 * progress bar. The other has a MaterialCardView root, two text views and a LinearLayout. The
 * typed getters cast the shared fields back to concrete widget classes, so each getter works only
 * for the tree whose constructor stored a matching type in that field.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class CardItemBinding implements ViewBinding {

    @NonNull
    private final ViewGroup rootC;

    @NonNull
    public final View leadingView;

    @NonNull
    public final View trailingView;

    /**
     * Typed as View because the two constructors store different widgets here: a TextInputEditText
     * from the first, a FrameLayout from the second.
     */
    @NonNull
    public final View inputField;

    @NonNull
    public final View inputLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final View footerView;

    @NonNull
    public final View progressView;

    @NonNull
    public final View closeButton;

    @NonNull
    public final ImageView thumbnailImage;

    @NonNull
    public final MaterialCardView cardView;

    /**
     * Parameter names differ from the fields they fill: the TextInputEditText named titleView
     * lands in inputField, the ProgressBar named inputField lands in progressView, and the
     * ImageButton named cardView lands in closeButton, while cardView gets the MaterialCardView.
     */
    public CardItemBinding(
            @NonNull FrameLayout rootFrame,
            @NonNull FrameLayout paddingContainer,
            @NonNull FrameLayout imageContainer,
            @NonNull TextInputEditText titleView,
            @NonNull TextInputLayout textContainer,
            @NonNull ImageView footerView,
            @NonNull View buttonContainer,
            @NonNull ProgressBar inputField,
            @NonNull ImageButton cardView,
            @NonNull ImageView root,
            @NonNull MaterialCardView contentContainer
    ) {
        this.rootC = rootFrame;
        this.leadingView = paddingContainer;
        this.trailingView = imageContainer;
        this.inputField = titleView;
        this.inputLayout = textContainer;
        this.iconImage = footerView;
        this.footerView = buttonContainer;
        this.progressView = inputField;
        this.closeButton = cardView;
        this.thumbnailImage = root;
        this.cardView = contentContainer;
    }

    /**
     * Builds from a MaterialCardView root; here inputField holds a FrameLayout and inputLayout a
     * ProgressBar, so getEditText's cast throws ClassCastException for a binding built this way.
     */
    public CardItemBinding(
            @NonNull MaterialCardView rootCard,
            @NonNull ImageView iconImage,
            @NonNull FrameLayout inputField,
            @NonNull MaterialCardView cardView,
            @NonNull ImageView thumbnailImage,
            @NonNull TextView leadingView,
            @NonNull TextView trailingView,
            @NonNull ProgressBar inputLayout,
            @NonNull View progressView,
            @NonNull LinearLayout closeButton,
            @NonNull ImageView footerView
    ) {
        this.rootC = rootCard;
        this.iconImage = iconImage;
        this.inputField = inputField;
        this.cardView = cardView;
        this.thumbnailImage = thumbnailImage;
        this.leadingView = leadingView;
        this.trailingView = trailingView;
        this.inputLayout = inputLayout;
        this.progressView = progressView;
        this.closeButton = closeButton;
        this.footerView = footerView;
    }

    @NonNull
    public MaterialCardView getRootCard() {
        // The cast succeeds only for the MaterialCardView-root constructor; a binding from the
        // FrameLayout constructor throws ClassCastException here.
        return (MaterialCardView) rootC;
    }


    // The comment box's views under the names CommentInput reads (FrameLayout-root constructor).
    public TextInputEditText getEditText() {
        return (TextInputEditText) inputField;
    }

    public View getClickableView() {
        return leadingView;
    }

    public ProgressBar getProgressTop() {
        // progressView is a ProgressBar when the FrameLayout constructor built this binding; the
        // other constructor stores a plain View, so the cast then holds only if that View is a
        // ProgressBar.
        return (ProgressBar) progressView;
    }

    public View getLineDivider() {
        return footerView;
    }

    public ImageView getUserAvatar() {
        return thumbnailImage;
    }

    public ImageView getLevelBadge() {
        return iconImage;
    }

    @Override
    public ViewGroup getRoot() {
        // Returns the root typed as ViewGroup, a FrameLayout or a MaterialCardView depending on
        // which constructor ran.
        return rootC;
    }
}
