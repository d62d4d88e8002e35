/*
 * Binds a screen with a LinearLayout root holding a back view, an email field inside its
 * TextInputLayout, and a next view. inflate builds the tree and hands it to bind. bind requires
 * all four views and throws NullPointerException naming the id of the one it could not find.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class PasswordRecoveryEmailFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View backButton;

    /**
     * LoginFragmentBinding uses the same email_layout and email_edt ids, but each binding searches
     * only under its own rootView, so the two never pick up each other's views.
     */
    @NonNull
    public final TextInputLayout emailLayout;

    @NonNull
    public final TextInputEditText emailEdt;

    @NonNull
    public final View nextButton;

    private PasswordRecoveryEmailFragmentBinding(@NonNull LinearLayout rootView, @NonNull View backButton, @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText emailEdt, @NonNull View nextButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.emailLayout = emailLayout;
        this.emailEdt = emailEdt;
        this.nextButton = nextButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PasswordRecoveryEmailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated with parent for layout params but left unattached; it is attached
        // only through the branch below.
        View root = inflater.inflate(R.layout.password_recovery_email_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PasswordRecoveryEmailFragmentBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        missingId: {
            // The order here is back_button, email_layout, email_edt, next_button, and only one id
            // ever appears in the message. Example: with next_button and email_edt both absent,
            // the error names email_edt, because its lookup fails first.
            id = R.id.back_button;
            View backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.email_layout;
            TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }
            id = R.id.email_edt;
            TextInputEditText emailEdt = ViewBindings.findChildViewById(rootView, id);
            if (emailEdt == null) {
                break missingId;
            }
            id = R.id.next_button;
            View nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }
            return new PasswordRecoveryEmailFragmentBinding((LinearLayout) rootView, backButton, emailLayout, emailEdt, nextButton);
        }
        // id still holds the value set just before the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
