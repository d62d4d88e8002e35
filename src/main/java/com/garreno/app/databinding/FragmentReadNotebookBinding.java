/*
 * Binds the fragment_read_notebook layout, a LinearLayout root with an app bar and an annotation
 * TextView. The two-argument inflate forwards with attachToParent false. The three-argument one
 * builds the tree detached, adds it to parent on request and passes it to bind. bind finds both
 * children by id and throws naming the first missing one.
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
import app.ui.binding.AppBarToolbarBinding;
import com.garreno.app.R;

public final class FragmentReadNotebookBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarToolbarBinding appBar;

    @NonNull
    public final TextView annotationText;

    private FragmentReadNotebookBinding(@NonNull LinearLayout rootView, @NonNull AppBarToolbarBinding appBar, @NonNull TextView annotationText) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.annotationText = annotationText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReadNotebookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Never attaches, so parent may be null; when present it only supplies layout params for
        // the root.
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static FragmentReadNotebookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_read_notebook, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReadNotebookBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        missingId: {
            id = R.id.app_bar;
            View appBarView = ViewBindings.findChildViewById(rootView, id);
            if (appBarView == null) {
                break missingId;
            }
            // app_bar is found and bound before annotation_text is looked up, so a layout missing
            // both reports app_bar.
            AppBarToolbarBinding appBar = AppBarToolbarBinding.bind(appBarView);
            id = R.id.annotation_text;
            TextView annotationText = ViewBindings.findChildViewById(rootView, id);
            if (annotationText == null) {
                break missingId;
            }
            // The LinearLayout cast comes after both lookups; a root of another type throws
            // ClassCastException, not the missing-view error.
            return new FragmentReadNotebookBinding((LinearLayout) rootView, appBar, annotationText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
