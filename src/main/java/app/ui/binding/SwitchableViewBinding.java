package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ortiz.touchview.TouchImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding wrapper whose main view can be read as one of several view types.
 */
public final class SwitchableViewBinding implements ViewBinding {

    // the original view being bound (could be ImageView, TextView ect)
    private final View view;
    // secondary view
    public final View secondaryView;
    // layout variant this binding was created for
    public final int kind;

    // Constructor that sets the main view
    public SwitchableViewBinding(@NonNull View view, @NonNull View secondaryView, int kind) {
        // kind is stored, but no accessor checks it. Each accessor casts the same view and throws
        // ClassCastException if the type differs.
        this.kind = kind;
        this.view = view;
        this.secondaryView = secondaryView;
    }

    // Convenience accessor when binding is an ImageView
    @NonNull
    public ImageView asImageView() {
        return (ImageView) view;
    }

    // Convenience accessor when binding is an AppCompatTextView
    @NonNull
    public AppCompatTextView asTextView() {
        return (AppCompatTextView) view;
    }

    // Convenience accessor when binding is an TouchImageView
    @NonNull
    public TouchImageView asTouchImageView() {
        return (TouchImageView) view;
    }

    // Root accessor when binding is an FramelayoutView
    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Both branches cast to FrameLayout, so getRoot() needs a FrameLayout view for every kind.
        switch (kind) {
            case 0:
                return (FrameLayout) view;
            default:
                return (FrameLayout) view;
        }
    }

    // Convenience accessor when binding is an ConstraintLayout
    @NonNull
    public ConstraintLayout asConstraintLayout() {
        // Both branches cast to ConstraintLayout, whatever kind holds.
        switch (kind) {
            case 2:
                return (ConstraintLayout) view;
            default:
                return (ConstraintLayout) view;
        }
    }
}
