/*
 * Binds one home category row: sets up a horizontal inner list, restores its scroll offset once
 * laid out, attaches a scroll listener, and fills it with a lesson or product adapter depending on
 * the category type. The parent adapter supplies click handlers, span count and, for products, a
 * shared view pool.
 */
package app.home;

import android.content.Context;

import androidx.core.view.OneShotPreDrawListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garreno.app.ui.main.home.ProductsHorizontalWrapperAdapter;
import com.garreno.persistence.model.HomeCategory;

import callbacks.ScrollCallback;

import app.ui.binding.RecyclerBinding;

public final class CategoryRowViewHolder extends RecyclerView.ViewHolder {
    private final RecyclerBinding binding;
    private HorizontalScrollListener scrollListener;
    final ProductsHorizontalWrapperAdapter parent;

    public CategoryRowViewHolder(ProductsHorizontalWrapperAdapter parent,
                                 RecyclerBinding binding) {
        // The holder's item view is the primary list, while items go into the secondary list
        // inside it.
        super(binding.getPrimaryList());
        this.parent = parent;
        this.binding = binding;
    }

    public final void bind(HomeCategory folder,
                           int keyOffset,
                           ScrollCallback allItemsLoaded) {
        Context context = itemView.getContext();
        // 0: horizontal orientation
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, 0, false);
        binding.secondaryList.setLayoutManager(layoutManager);
        RecyclerView recyclerView = binding.secondaryList;
        recyclerView.setHasFixedSize(true);
        // Keeps the inner horizontal list out of nested scrolling with the enclosing list.
        recyclerView.setNestedScrollingEnabled(false);
        ScrollRunnable scrollRunnable = new ScrollRunnable(recyclerView, binding, keyOffset);
        // Runs at the next pre-draw, after layout, so scrolling by keyOffset pixels takes effect;
        // the listener removes itself after one run.
        OneShotPreDrawListener.add(recyclerView, scrollRunnable);
        // Removing the old listener keeps a recycled holder from stacking listeners across binds.
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = new HorizontalScrollListener(allItemsLoaded);
        recyclerView.addOnScrollListener(scrollListener);

        if (folder.isLessonType()) {
            // Null gives this list a pool of its own instead of the parent's shared product pool.
            recyclerView.setRecycledViewPool(null);
            LessonAdapter adapter = new LessonAdapter(
                    ProductsHorizontalWrapperAdapter.getLessonInteraction(parent), parent
                    .getSpanCount());
            // Holds back restoring saved scroll state until the adapter has items.
            adapter.setStateRestorationPolicy(
                    RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
            adapter.setHasStableIds(true);
            adapter.setLessons(folder.getLessons());
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setRecycledViewPool(
                    ProductsHorizontalWrapperAdapter.getViewPool(parent));
            ProductAdapter adapter = new ProductAdapter(
                    ProductsHorizontalWrapperAdapter.getCategoryInteraction(parent),
                    parent.getSpanCount());
            adapter.setStateRestorationPolicy(
                    RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
            adapter.setHasStableIds(true);
            adapter.setProducts(folder.getProducts());
            recyclerView.setAdapter(adapter);
        }
    }
}
