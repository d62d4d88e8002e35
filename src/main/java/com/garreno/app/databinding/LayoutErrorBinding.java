/*
 * Binds a LinearLayout holding a single MaterialButton with id retry_button. inflate builds it
 * from R.layout.layout_error and passes the root to bind, which returns a binding if the button is
 * found and throws naming the id if it is not. HomeFragmentBinding wraps its included error layout
 * with this class.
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
import com.google.android.material.button.MaterialButton;

public final class LayoutErrorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton retryButton;

    /**
     * Private, so an instance only exists once bind has found the retry button.
     */
    private LayoutErrorBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton retryButton) {
        this.rootView = rootView;
        this.retryButton = retryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating detached returns this layout's root for bind; addView attaches it only on
        // request.
        View root = inflater.inflate(R.layout.layout_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutErrorBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        // With a single lookup, a break here always means retry_button was missing, and control
        // reaches the throw below.
        missingId: {
            id = R.id.retry_button;
            // The result is cast to MaterialButton through the variable's type, so a plain view
            // under this id throws ClassCastException rather than being reported as missing.
            MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }
            // When used through a parent binding, rootView is the include's root and must be a
            // LinearLayout, or this cast throws ClassCastException.
            return new LayoutErrorBinding((LinearLayout) rootView, retryButton);
        }
        // The only id that can reach this line is R.id.retry_button, so the message always names
        // that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
