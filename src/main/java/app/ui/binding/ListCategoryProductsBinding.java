package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a home product category: the layout list_category_products is one horizontal
 * RecyclerView, which is both the row's item view and the list the row fills.
 */
public final class ListCategoryProductsBinding extends RecyclerBinding {

    private ListCategoryProductsBinding(@NonNull RecyclerView list) {
        super(list, list, 0);
    }

    @NonNull
    public static ListCategoryProductsBinding bind(@NonNull View rootView) {
        return new ListCategoryProductsBinding((RecyclerView) rootView);
    }
}
