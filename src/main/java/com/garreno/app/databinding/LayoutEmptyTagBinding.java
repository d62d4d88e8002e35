/*
 * Binds a LinearLayout containing two TextViews with ids empty_title and empty_message. inflate
 * builds it from R.layout.layout_empty_tag and passes the root to bind. bind finds both views in
 * order and returns a binding, or throws an exception naming the first id it cannot find.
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

public final class LayoutEmptyTagBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView emptyTitle;

    @NonNull
    public final TextView emptyMessage;

    /**
     * Private, so a binding exists only after bind has located both text views.
     */
    private LayoutEmptyTagBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyTitle, @NonNull TextView emptyMessage) {
        this.rootView = rootView;
        this.emptyTitle = emptyTitle;
        this.emptyMessage = emptyMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Narrowed to LinearLayout so the root needs no cast before use as that class.
        return rootView;
    }

    @NonNull
    public static LayoutEmptyTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Detached inflation returns this layout's root instead of parent; the root is attached
        // afterwards only when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_empty_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEmptyTagBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        // A break out of this block skips the return and drops to the throw with id naming the
        // missing view.
        missingId: {
            id = R.id.empty_title;
            // The result is cast to TextView via the variable's type, so a different view class
            // under this id throws ClassCastException instead of taking the missing path.
            TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
            if (emptyTitle == null) {
                break missingId;
            }
            id = R.id.empty_message;
            TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
            if (emptyMessage == null) {
                break missingId;
            }
            // The cast requires the layout root to be a LinearLayout and throws ClassCastException
            // otherwise.
            return new LayoutEmptyTagBinding((LinearLayout) rootView, emptyTitle, emptyMessage);
        }
        // Example: if empty_message is missing, id holds R.id.empty_message here and the message
        // ends with id/empty_message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
