/*
 * Binds the fragment_auth layout to typed fields. inflate builds the view tree without attaching
 * it, adds it to parent only when asked, then hands it to bind. bind looks up the header and
 * content children by id and wraps them together with the LinearLayout root. A missing child, or a
 * root of another type, stops construction with an exception, so a returned binding has every
 * field set.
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

public final class FragmentAuthBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View header;

    @NonNull
    public final View content;

    private FragmentAuthBinding(@NonNull LinearLayout rootView, @NonNull View header, @NonNull View content) {
        this.rootView = rootView;
        this.header = header;
        this.content = content;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps LayoutInflater from attaching the tree and returning parent, so root
        // is the layout's own top view; a non-null parent still supplies its layout params.
        View root = inflater.inflate(R.layout.fragment_auth, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, because only this branch
            // touches it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAuthBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        missingId: {
            id = R.id.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            id = R.id.content;
            View content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            return new FragmentAuthBinding((LinearLayout) rootView, header, content);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
