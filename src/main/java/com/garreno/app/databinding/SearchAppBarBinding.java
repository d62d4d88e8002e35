/*
 * Holds typed references to the search_app_bar layout, an AppBarLayout root with a toolbar and a
 * search text field. inflate creates the tree and passes its root to bind. bind looks up the
 * toolbar, then the field, and throws, naming the first id it cannot find.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

public final class SearchAppBarBinding implements ViewBinding {
    @NonNull
    private final AppBarLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextInputEditText searchEditText;

    /**
     * Called only from bind after both lookups succeed.
     */
    private SearchAppBarBinding(@NonNull AppBarLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull TextInputEditText searchEditText) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.searchEditText = searchEditText;
    }

    @Override
    @NonNull
    public AppBarLayout getRoot() {
        return rootView;
    }

    /**
     * With attachToParent true the root is added to parent by hand after inflation, so parent must
     * then be non-null.
     */
    @NonNull
    public static SearchAppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_app_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be an AppBarLayout, which is cast only when the holder is built. Both lookups
     * search the descendants of rootView.
     */
    @NonNull
    public static SearchAppBarBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        missingId: {
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.search_edit_text;
            TextInputEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }
            return new SearchAppBarBinding((AppBarLayout) rootView, toolbar, searchEditText);
        }
        // Example: if toolbar is found but search_edit_text is not, id holds R.id.search_edit_text
        // and the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
