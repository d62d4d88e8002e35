/*
 * Binds a LinearLayout holding one MaterialButton with id btn_retry. inflate builds it from
 * R.layout.layout_error_retry and passes the root to bind, which returns a binding if the button
 * is present and otherwise throws an exception naming the missing id.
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

public final class LayoutErrorRetryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnRetry;

    /**
     * Private, so a binding is created only after bind has found the button.
     */
    private LayoutErrorRetryBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnRetry) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Narrowed to LinearLayout so the root can be used as that class without a cast.
        return rootView;
    }

    @NonNull
    public static LayoutErrorRetryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating detached returns this layout's root instead of parent; the root is attached
        // afterwards only on request.
        View root = inflater.inflate(R.layout.layout_error_retry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutErrorRetryBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        // A single lookup lives in this block, so breaking out means btn_retry was not found and
        // control reaches the throw.
        missingId: {
            id = R.id.btn_retry;
            // The result is cast to MaterialButton via the variable's type, so a view of another
            // class under this id throws ClassCastException rather than being reported missing.
            MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }
            // Requires the inflated root to be a LinearLayout; any other root class throws
            // ClassCastException here.
            return new LayoutErrorRetryBinding((LinearLayout) rootView, btnRetry);
        }
        // R.id.btn_retry is the only id that can reach this line, so the exception always names
        // that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
