package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import O1.a_2;

/**
 * Wraps a RecyclerView root plus one more list. The constructor does not check that the two are
 * distinct views.
 */
public final class RecyclerBinding implements a_2 {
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

}
