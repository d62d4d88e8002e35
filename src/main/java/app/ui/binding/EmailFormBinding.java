/*
 * Inflates a form layout and binds its app bar, an email input and a password input with their
 * layouts, a progress container and a submit button, along with the CoordinatorLayout root.
 * inflate checks the required views one after another. The first absent view ends the labeled
 * block and is reported by resource name in a NullPointerException. The app bar is bound through
 * AppBarToolbarBinding2.bindAppBarView as soon as it is found, so its own inner checks run before
 * any of the form fields are looked up.
 */
package app.ui.binding;

import com.garreno.app.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class EmailFormBinding implements ViewBinding {
    private final CoordinatorLayout root;
    /**
     * Holds the toolbar found inside the app_bar view; the app bar itself is reached through this
     * binding's getRoot.
     */
    public final AppBarToolbarBinding2 toolbarBinding;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final TextInputEditText passwordInput;
    public final TextInputLayout passwordLayout;
    public final FrameLayout progressContainer;
    public final MaterialButton submitButton;

    private EmailFormBinding(CoordinatorLayout root, AppBarToolbarBinding2 toolbarBinding,
            TextInputEditText emailInput, TextInputLayout emailLayout,
            TextInputEditText passwordInput, TextInputLayout passwordLayout,
            FrameLayout progressContainer, MaterialButton submitButton) {
        this.root = root;
        this.toolbarBinding = toolbarBinding;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.progressContainer = progressContainer;
        this.submitButton = submitButton;
    }

    public static EmailFormBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The layout is inflated detached from parent; the caller decides when to add the root to
        // a hierarchy.
        View v = inflater.inflate(R.layout.cast_tv_fragment, parent, false);
        int id;

        missing: {
            id = R.id.app_bar;
            View appBarView = ViewBindings.findChildViewById(v, R.id.app_bar);
            if (appBarView == null) {
                break missing;
            }
            // If the collapsing toolbar or the toolbar is missing, bindAppBarView throws its own
            // NullPointerException here, naming that inner view rather than one from this block.
            AppBarToolbarBinding2 toolbarBinding = AppBarToolbarBinding2.bindAppBarView(appBarView);

            // From here each ID is stored before its lookup, so the ID named in the error is
            // always the first required view, in this order, that came back null.
            id = R.id.email_input;
            TextInputEditText emailInput = (TextInputEditText) ViewBindings.findChildViewById(v, R.id.email_input);
            if (emailInput == null) {
                break missing;
            }

            id = R.id.email_layout;
            TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(v, R.id.email_layout);
            if (emailLayout == null) {
                break missing;
            }

            id = R.id.password_input;
            TextInputEditText passwordInput = (TextInputEditText) ViewBindings.findChildViewById(v, R.id.password_input);
            if (passwordInput == null) {
                break missing;
            }

            id = R.id.password_layout;
            TextInputLayout passwordLayout = (TextInputLayout) ViewBindings.findChildViewById(v, R.id.password_layout);
            if (passwordLayout == null) {
                break missing;
            }

            id = R.id.progress_container;
            FrameLayout progressContainer = (FrameLayout) ViewBindings.findChildViewById(v, R.id.progress_container);
            if (progressContainer == null) {
                break missing;
            }

            // not used in the binding, but must exist
            id = R.id.email_form_text_view;
            if ((TextView) ViewBindings.findChildViewById(v, R.id.email_form_text_view) == null) {
                break missing;
            }

            id = R.id.submit_button;
            MaterialButton submitButton = (MaterialButton) ViewBindings.findChildViewById(v, R.id.submit_button);
            if (submitButton == null) {
                break missing;
            }

            // The constructor is positional and takes two TextInputEditText and two
            // TextInputLayout arguments, so swapping them would still compile; keep the order
            // matching the fields. The root cast fails with ClassCastException unless the inflated
            // top view is a CoordinatorLayout.
            return new EmailFormBinding((CoordinatorLayout) v, toolbarBinding, emailInput,
                    emailLayout, passwordInput, passwordLayout,
                    progressContainer, submitButton);
        }

        // This point is reached only through a break; id still holds the ID of the view whose
        // lookup returned null.
        String missingId = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    public final CoordinatorLayout getRoot() {
        return root;
    }
}
