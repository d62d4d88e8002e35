/*
 * Inflates the form layout and binds a text input, its wrapping input layout, an app-bar header
 * and a footer. Lookups run in the order app_bar, loading_layout, input_field,
 * login_form_input_layout. The first lookup that returns null ends the missingId block and is
 * named in the thrown NullPointerException. The header and footer views are each passed to their
 * own binding class as soon as they are found.
 */
package app.ui.binding;

import com.garreno.app.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LoginFormBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextInputEditText inputField;

    public final TextInputLayout inputLayout;

    public final AppBarToolbarBinding header;

    /**
     * Bound from the view with id loading_layout through ItemRowBinding.bindLoading.
     */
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

    public static LoginFormBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the root is returned unattached and parent is used only for
        // layout parameters.
        View root = inflater.inflate(R.layout.fragment_notebook, parent, false);
        int id;

        missingId: {
            id = R.id.app_bar;
            View headerView = ViewBindings.findChildViewById(root, R.id.app_bar);
            if (headerView == null) {
                break missingId;
            }

            // An exception from this bind propagates at once, ahead of any check of loading_layout
            // or the input fields.
            AppBarToolbarBinding header = AppBarToolbarBinding.bind(headerView);

            id = R.id.loading_layout;
            View footerView = ViewBindings.findChildViewById(root, R.id.loading_layout);
            if (footerView == null) {
                break missingId;
            }

            // The footer is likewise bound at once, through bindLoading, so a failure there comes
            // before the input fields are checked.
            ItemRowBinding footer = ItemRowBinding.bindLoading(footerView);

            id = R.id.input_field;
            TextInputEditText inputField = (TextInputEditText) ViewBindings.findChildViewById(root, R.id.input_field);
            if (inputField == null) {
                break missingId;
            }

            id = R.id.login_form_input_layout;
            TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(root, R.id.login_form_input_layout);
            if (inputLayout == null) {
                break missingId;
            }

            // The cast expects the layout root to be a ConstraintLayout. Any other root type
            // throws ClassCastException after every lookup has passed.
            return new LoginFormBinding((ConstraintLayout) root, inputField, inputLayout, header, footer);
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
