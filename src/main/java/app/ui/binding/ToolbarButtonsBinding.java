package app.ui.binding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * getRoot() and container return the same object.
 */
public final class ToolbarButtonsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatImageButton menuButton;

    public final AppCompatImageButton closeButton;

    public final ConstraintLayout container;

    public final FrameLayout frame;

    private ToolbarButtonsBinding(ConstraintLayout rootView, AppCompatImageButton menuButton,
                                  AppCompatImageButton closeButton, ConstraintLayout container,
                                  FrameLayout frame) {
        this.rootView = rootView;
        this.menuButton = menuButton;
        this.closeButton = closeButton;
        this.container = container;
        this.frame = frame;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached from parent; the caller must attach getRoot().
     */
    public static ToolbarButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(2131558713, parent, false);
        int id;

        missingId: {
            id = 2131362051;
            AppCompatImageButton menuButton = (AppCompatImageButton) ViewBindings.findChildViewById(root, 2131362051);
            if (menuButton == null) {
                break missingId;
            }

            id = 2131362542;
            FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(root, 2131362542);
            if (frame == null) {
                break missingId;
            }

            // the root view doubles as the container
            ConstraintLayout container = (ConstraintLayout) root;

            // The root cast above runs before this lookup. A root that is not a ConstraintLayout
            // therefore fails with ClassCastException even when closeButton is also missing.
            id = 2131362793;
            AppCompatImageButton closeButton = (AppCompatImageButton) ViewBindings.findChildViewById(root, 2131362793);
            if (closeButton == null) {
                break missingId;
            }

            // container is passed twice, once as rootView and once as the container field.
            return new ToolbarButtonsBinding(container, menuButton, closeButton, container, frame);
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
