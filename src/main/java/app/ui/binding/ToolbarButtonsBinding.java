/*
 * Inflates a toolbar layout and binds two image buttons and a frame, with the root also exposed as
 * container. Lookups run in the order menu_button, input_row, close_button inside the missingId
 * block. A null result breaks out, and the stored id is named in the thrown NullPointerException.
 */
package app.ui.binding;

import com.garreno.app.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ToolbarButtonsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatImageButton menuButton;

    public final AppCompatImageButton closeButton;

    /**
     * Always the same object as rootView, since inflate passes the root for both.
     */
    public final ConstraintLayout container;

    /**
     * Looked up by the id input_row.
     */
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

    public static ToolbarButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The layout is named by a literal resource id rather than an R.layout constant.
        // attachToRoot is false, so the root is left unattached to parent.
        View root = inflater.inflate(2131558713, parent, false);
        int id;

        missingId: {
            id = R.id.menu_button;
            AppCompatImageButton menuButton = (AppCompatImageButton) ViewBindings.findChildViewById(root, R.id.menu_button);
            if (menuButton == null) {
                break missingId;
            }

            id = R.id.input_row;
            FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(root, R.id.input_row);
            if (frame == null) {
                break missingId;
            }

            // the root view doubles as the container
            ConstraintLayout container = (ConstraintLayout) root;

            // The cast of root to ConstraintLayout runs before close_button is checked. A root of
            // the wrong type therefore throws ClassCastException even when close_button is also
            // missing.
            id = R.id.close_button;
            AppCompatImageButton closeButton = (AppCompatImageButton) ViewBindings.findChildViewById(root, R.id.close_button);
            if (closeButton == null) {
                break missingId;
            }

            return new ToolbarButtonsBinding(container, menuButton, closeButton, container, frame);
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
