/*
 * Binds the fragment_edit_notebook layout, a ConstraintLayout root holding an app bar, a note
 * input, its edit text and a loading panel. inflate creates the tree detached, adds it to parent
 * only on request, then calls bind. bind looks up each child by id in a fixed order and wraps the
 * app bar and loading views in their own binding types. It then either returns a fully populated
 * instance or throws naming the first id it did not find.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.AppBarToolbarBinding;
import com.garreno.app.R;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentEditNotebookBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarToolbarBinding appBar;

    @NonNull
    public final View noteInput;

    @NonNull
    public final TextInputEditText noteEdt;

    @NonNull
    public final LayoutLoadingBinding loadingLayout;

    private FragmentEditNotebookBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarToolbarBinding appBar, @NonNull View noteInput, @NonNull TextInputEditText noteEdt, @NonNull LayoutLoadingBinding loadingLayout) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.noteInput = noteInput;
        this.noteEdt = noteEdt;
        this.loadingLayout = loadingLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEditNotebookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_edit_notebook, parent, false);
        if (attachToParent) {
            // parent must be non-null here; the root is added after inflation, with the params the
            // inflater derived from parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEditNotebookBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        missingId: {
            id = R.id.app_bar;
            View appBarView = ViewBindings.findChildViewById(rootView, id);
            if (appBarView == null) {
                break missingId;
            }
            // The app bar is wrapped right after it is found, so anything its own bind raises
            // surfaces before note_input and the later ids are checked.
            AppBarToolbarBinding appBar = AppBarToolbarBinding.bind(appBarView);
            id = R.id.note_input;
            View noteInput = ViewBindings.findChildViewById(rootView, id);
            if (noteInput == null) {
                break missingId;
            }
            id = R.id.note_edt;
            TextInputEditText noteEdt = ViewBindings.findChildViewById(rootView, id);
            if (noteEdt == null) {
                break missingId;
            }
            id = R.id.loading_layout;
            View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayoutView == null) {
                break missingId;
            }
            LayoutLoadingBinding loadingLayout = LayoutLoadingBinding.bind(loadingLayoutView);
            // The cast expects the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here, after every child lookup has passed.
            return new FragmentEditNotebookBinding((ConstraintLayout) rootView, appBar, noteInput, noteEdt, loadingLayout);
        }
        // Reached only through a break; id then holds the first lookup that returned null, and
        // getResourceName renders it as its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
