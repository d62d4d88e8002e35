/*
 * Binds the email-confirmation screen: a LinearLayout root holding a message text, three action
 * views and a progress view. The two-argument inflate never attaches, while the three-argument
 * form can. Both end in bind, which can also wrap a tree that is already inflated. bind checks the
 * five ids in order and either returns a complete binding or throws, naming the first id not
 * found. No nested bindings are involved, so every failure here comes from this layout's own ids.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;

public final class EmailConfirmationFragmentBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the root to LinearLayout, so a layout with another top-level
     * type fails with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView messageTxt;

    /**
     * continueBtn, resendBtn, logoutBtn and progress are plain View references, so bind accepts
     * any widget class for them; only messageTxt must be a TextView.
     */
    @NonNull
    public final View continueBtn;

    @NonNull
    public final View resendBtn;

    @NonNull
    public final View logoutBtn;

    @NonNull
    public final View progress;

    private EmailConfirmationFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView messageTxt, @NonNull View continueBtn, @NonNull View resendBtn, @NonNull View logoutBtn, @NonNull View progress) {
        this.rootView = rootView;
        this.messageTxt = messageTxt;
        this.continueBtn = continueBtn;
        this.resendBtn = resendBtn;
        this.logoutBtn = logoutBtn;
        this.progress = progress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmailConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static EmailConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached and added by hand. attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.email_confirmation_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmailConfirmationFragmentBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        missingId: {
            id = R.id.message_txt;
            TextView messageTxt = ViewBindings.findChildViewById(rootView, id);
            if (messageTxt == null) {
                break missingId;
            }
            id = R.id.continue_btn;
            View continueBtn = ViewBindings.findChildViewById(rootView, id);
            if (continueBtn == null) {
                break missingId;
            }
            id = R.id.resend_btn;
            View resendBtn = ViewBindings.findChildViewById(rootView, id);
            if (resendBtn == null) {
                break missingId;
            }
            id = R.id.logout_btn;
            View logoutBtn = ViewBindings.findChildViewById(rootView, id);
            if (logoutBtn == null) {
                break missingId;
            }
            // Worked example: message_txt, continue_btn and resend_btn are found but logout_btn is
            // missing. The block breaks with id set to logout_btn and progress is never looked up.
            // The message names logout_btn even if progress is also absent.
            id = R.id.progress;
            View progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            return new EmailConfirmationFragmentBinding((LinearLayout) rootView, messageTxt, continueBtn, resendBtn, logoutBtn, progress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
