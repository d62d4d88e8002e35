/*
 * Inserts one home category into a ConcatAdapter as two child adapters, a header and then a
 * horizontal product row. Both are given the same one-item list, so the two stay paired.
 */
package app.extensions

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView.Adapter.StateRestorationPolicy
import app.home.HomeCategoryAdapter
import app.home.LessonClickListener
import app.home.ProductListener
import com.garreno.app.ui.main.home.ProductsHorizontalWrapperAdapter
import com.garreno.persistence.model.HomeCategory

/** Adds a category's header at [insertion] and its horizontal product row at [insertion] + 1. */
fun ConcatAdapter.addProductCategory(
    width: Int, category: HomeCategory, productListener: ProductListener?, lessonListener: LessonClickListener, insertion: Int
) {
    HomeCategoryAdapter().apply {
        setHasStableIds(true)
        // PREVENT_WHEN_EMPTY holds back saved scroll state until the adapter has items, and the
        // submitList below supplies them.
        stateRestorationPolicy = StateRestorationPolicy.PREVENT_WHEN_EMPTY
        submitList(listOf(category))
    }.also { addAdapter(insertion, it) }

    // This row is placed right after its header; for example, it goes to 3 when the header went to
    // 2.
    ProductsHorizontalWrapperAdapter(productListener, lessonListener, width).apply {
        stateRestorationPolicy = StateRestorationPolicy.PREVENT_WHEN_EMPTY
        setHasStableIds(true)
        submitList(listOf(category))
    }.also { addAdapter(insertion + 1, it) }
}
