/*
 * Holds typed references to the three views of the downloads-by-product empty-state layout.
 * inflate creates the layout and passes the new root to bind. bind can also wrap a tree that
 * already exists, such as an included layout. It looks each view up by id in a fixed order and
 * stops with a NullPointerException at the first one it cannot find.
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

public final class DownloadsByProductEmptyBinding implements ViewBinding {
    /**
     * Top view of the layout, returned by getRoot. bind casts the given root to LinearLayout, so a
     * layout with a different top-level type fails there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imagenEmpty;

    @NonNull
    public final TextView tituloEmpty;

    @NonNull
    public final TextView descripcionEmpty;

    private DownloadsByProductEmptyBinding(@NonNull LinearLayout rootView, @NonNull ImageView imagenEmpty, @NonNull TextView tituloEmpty, @NonNull TextView descripcionEmpty) {
        this.rootView = rootView;
        this.imagenEmpty = imagenEmpty;
        this.tituloEmpty = tituloEmpty;
        this.descripcionEmpty = descripcionEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadsByProductEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout parameters
        // for the root. Attachment is then done by hand below, so the root comes back either way.
        // parent must be non-null when attachToParent is true, because addView is called on it.
        View root = inflater.inflate(R.layout.downloads_by_product_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DownloadsByProductEmptyBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        // Any break out of this block skips the return and falls through to the exception, so a
        // binding is only ever built with all three views present.
        missingId: {
            id = R.id.imagen_empty;
            ImageView imagenEmpty = ViewBindings.findChildViewById(rootView, id);
            if (imagenEmpty == null) {
                break missingId;
            }
            id = R.id.titulo_empty;
            TextView tituloEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tituloEmpty == null) {
                break missingId;
            }
            id = R.id.descripcion_empty;
            TextView descripcionEmpty = ViewBindings.findChildViewById(rootView, id);
            if (descripcionEmpty == null) {
                break missingId;
            }
            return new DownloadsByProductEmptyBinding((LinearLayout) rootView, imagenEmpty, tituloEmpty, descripcionEmpty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
