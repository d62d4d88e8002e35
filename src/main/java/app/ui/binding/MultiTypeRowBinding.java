/*
 * Holds any of several row layouts in one binding type, with a layoutType tag recording which
 * constructor built it. Each constructor maps its own widgets onto the same four generic View
 * fields, so what primaryView, secondaryView, tertiaryView and cardView contain depends on the
 * layout. Callers have to check layoutType before treating a field as a specific widget. The
 * root-typed getters cast the shared root and succeed only for the matching layout.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class MultiTypeRowBinding implements ViewBinding {

    /**
     * Set to 0 by the FrameLayout constructor, 1 by the ConstraintLayout one and 2 by the
     * LinearLayout one; the general constructor takes whatever value its caller passes.
     */
    public final int layoutType;

    @NonNull
    private final ViewGroup rootFrame;

    @NonNull
    public final View primaryView;

    @NonNull
    public final View secondaryView;

    @NonNull
    public final View tertiaryView;

    @NonNull
    public final View cardView;

    /**
     * General form: the caller supplies both the views and the layoutType tag, and nothing checks
     * that the tag matches the root's class.
     */
    public MultiTypeRowBinding(
            @NonNull ViewGroup rootFrame,
            @NonNull View imageView,
            @NonNull AppCompatImageView primaryLabel,
            @NonNull View secondaryLabel,
            @NonNull AppCompatTextView thirdLabel,
            int layoutType
    ) {
        this.layoutType = layoutType;
        this.rootFrame = rootFrame;
        this.primaryView = imageView;
        this.secondaryView = primaryLabel;
        this.tertiaryView = secondaryLabel;
        this.cardView = thirdLabel;
    }

    public MultiTypeRowBinding(
            @NonNull FrameLayout rootFrame,
            @NonNull TextView imageView,
            @NonNull MaterialCardView columnContainer,
            @NonNull TextView primaryLabel,
            @NonNull TextView secondaryLabel
    ) {
        this.layoutType = 0;
        this.rootFrame = rootFrame;
        this.primaryView = imageView;
        // Here cardView receives the card view, not a text view.
        this.cardView = columnContainer;
        this.secondaryView = primaryLabel;
        this.tertiaryView = secondaryLabel;
    }

    @NonNull
    public FrameLayout getFrameLayout() {
        // Holds when layoutType is 0, or when the general constructor got a FrameLayout root;
        // otherwise it throws ClassCastException.
        return (FrameLayout) rootFrame;
    }

    public MultiTypeRowBinding(
            @NonNull ConstraintLayout rootConstraint,
            @NonNull ConstraintLayout sectionContainer,
            @NonNull TextView imageView,
            @NonNull TextView primaryLabel,
            @NonNull ImageView thirdLabel
    ) {
        this.layoutType = 1;
        this.rootFrame = rootConstraint;
        // In this layout tertiaryView holds the inner ConstraintLayout and cardView holds an
        // ImageView rather than a card.
        this.tertiaryView = sectionContainer;
        this.primaryView = imageView;
        this.secondaryView = primaryLabel;
        this.cardView = thirdLabel;
    }

    @NonNull
    public ConstraintLayout getConstraintLayout() {
        return (ConstraintLayout) rootFrame;
    }

    public MultiTypeRowBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull LinearLayout containerLayout,
            @NonNull ImageView imageView,
            @NonNull MaterialCardView statusView,
            @NonNull ImageView labelView
    ) {
        this.layoutType = 2;
        this.rootFrame = rootLayout;
        // In this layout primaryView holds the container, and secondaryView holds the image.
        this.primaryView = containerLayout;
        this.secondaryView = imageView;
        this.cardView = statusView;
        this.tertiaryView = labelView;
    }

    @NonNull
    public LinearLayout getLinearLayout() {
        return (LinearLayout) rootFrame;
    }

    @NonNull
    public MaterialCardView getMaterialCardView() {
        // No dedicated constructor takes a MaterialCardView root, so this cast holds only when the
        // general constructor was given one.
        return (MaterialCardView) rootFrame;
    }

    @Override
    public ViewGroup getRoot() {
        return rootFrame;
    }
}
