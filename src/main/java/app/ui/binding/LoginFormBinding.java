package app.ui.binding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The header and footer are nested bindings, built from their own root views inside this layout.
 */
public final class LoginFormBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextInputEditText inputField;

    public final TextInputLayout inputLayout;

    public final AppBarToolbarBinding header;

    public final ItemRowBinding footer;

    private LoginFormBinding(ConstraintLayout rootView, TextInputEditText inputField,
                             TextInputLayout inputLayout, AppBarToolbarBinding header,
                             ItemRowBinding footer) {
        this.rootView = rootView;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.header = header;
        this.footer = footer;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached from parent; the caller adds getRoot() to the hierarchy.
     */
    public static LoginFormBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(2131558507, parent, false);
        int id;

        missingId: {
            id = 2131361962;
            View headerView = ViewBindings.findChildViewById(root, 2131361962);
            if (headerView == null) {
                break missingId;
            }

            // Bound as soon as its view is found, so any exception from bind propagates before
            // inputField and inputLayout are checked.
            AppBarToolbarBinding header = AppBarToolbarBinding.bind(headerView);

            id = 2131362537;
            View footerView = ViewBindings.findChildViewById(root, 2131362537);
            if (footerView == null) {
                break missingId;
            }

            // The footer is likewise bound at once, through bindLoading, so a failure there comes
            // before the input fields are checked.
            ItemRowBinding footer = ItemRowBinding.bindLoading(footerView);

            id = 2131362737;
            TextInputEditText inputField = (TextInputEditText) ViewBindings.findChildViewById(root, 2131362737);
            if (inputField == null) {
                break missingId;
            }

            id = 2131362738;
            TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(root, 2131362738);
            if (inputLayout == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws.
            return new LoginFormBinding((ConstraintLayout) root, inputField, inputLayout, header, footer);
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
