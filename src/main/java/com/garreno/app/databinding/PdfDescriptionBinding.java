/*
 * Binds a LinearLayout layout with two required children: a description area view and a
 * description TextView. inflate creates the tree and passes it to bind. bind finds both views by
 * id and throws NullPointerException naming the one that is missing.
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

public final class PdfDescriptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Kept as a plain View, so the layout may use any view class under layout_description, and
     * only View methods are available on it without a cast.
     */
    @NonNull
    public final View layoutDescription;

    @NonNull
    public final TextView tvDescription;

    private PdfDescriptionBinding(@NonNull LinearLayout rootView, @NonNull View layoutDescription, @NonNull TextView tvDescription) {
        this.rootView = rootView;
        this.layoutDescription = layoutDescription;
        this.tvDescription = tvDescription;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PdfDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params only; when attachToParent is true it must be non-null for
        // the addView below.
        View root = inflater.inflate(R.layout.pdf_description, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PdfDescriptionBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        missingId: {
            id = R.id.layout_description;
            View layoutDescription = ViewBindings.findChildViewById(rootView, id);
            if (layoutDescription == null) {
                break missingId;
            }
            // Looked up only after layout_description is found; if both views are absent, the
            // message names layout_description.
            id = R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }
            // The root cast to LinearLayout happens here, after both lookups succeed.
            return new PdfDescriptionBinding((LinearLayout) rootView, layoutDescription, tvDescription);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
