/*
 * Pairs two RecyclerViews, one of which is the root, behind the ViewBinding interface so callers
 * can reach both lists by name.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public class RecyclerBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView secondaryList;

    public RecyclerBinding(
            @NonNull RecyclerView rootView,
            @NonNull RecyclerView secondaryList,
            int layoutType
    ) {
        this.rootView = rootView;
        this.secondaryList = secondaryList;
    }

    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    // The row's item view; the first constructor argument.
    @NonNull
    public RecyclerView getPrimaryList() {
        // Returns the same object as getRoot under a list-specific name.
        return rootView;
    }
}
