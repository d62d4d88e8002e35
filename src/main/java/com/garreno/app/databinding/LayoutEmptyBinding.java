/*
 * Binds a LinearLayout holding an ImageView and two TextViews for a title and a message. inflate
 * builds it from R.layout.layout_empty and passes the root to bind, which looks up image, title
 * and message in that order and returns a binding once all three are found. A missing id makes
 * bind throw an exception naming it. HomeFragmentBinding builds one of these from its included
 * empty layout.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;

public final class LayoutEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView message;

    /**
     * Private, so instances exist only after bind has found all three views.
     */
    private LayoutEmptyBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull TextView title, @NonNull TextView message) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.message = message;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Detached inflation returns this layout's root for bind; it is attached to parent
        // afterwards only on request.
        View root = inflater.inflate(R.layout.layout_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEmptyBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        // A break skips the return and falls through to the throw, with id naming the view not
        // found.
        missingId: {
            id = R.id.image;
            // The result is cast to ImageView through the variable's type, so a view of another
            // class under this id throws ClassCastException instead of being reported missing.
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }
            // When bind is called from a parent binding, rootView is the include's root, which
            // must be a LinearLayout or this cast throws ClassCastException.
            return new LayoutEmptyBinding((LinearLayout) rootView, image, title, message);
        }
        // Example: if title is missing, id holds R.id.title here, so the message ends with
        // id/title even though image was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
