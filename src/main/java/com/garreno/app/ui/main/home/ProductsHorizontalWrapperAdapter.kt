/*
 * Shows a list of `HomeCategory` items as rows, each bound by a `CategoryRowViewHolder` that
 * receives this adapter. One horizontal scroll offset is shared by all rows. Each bind passes the
 * current `scrollX` down and receives the row's new offset through a callback. `saveScrollState`
 * and `restoreScrollState` keep that offset in a `Bundle` under a key derived from the first item.
 * The companion exposes the private listeners and the view pool through static getters.
 */
package com.garreno.app.ui.main.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.RecycledViewPool as D0_2
import androidx.recyclerview.widget.RecyclerView.ViewHolder as P0_2
import androidx.recyclerview.widget.ListAdapter as Y
import app.home.CategoryRowViewHolder
import app.home.HomeCategoryDiffCallback
import app.home.LessonClickListener
import app.home.ProductListener
import app.ui.binding.ListCategoryProductsBinding
import com.garreno.app.R
import com.garreno.persistence.model.HomeCategory

class ProductsHorizontalWrapperAdapter(
    private val categoryInteraction: ProductListener? = null,
    private val lessonInteraction: LessonClickListener,
    val spanCount: Int
) : Y<HomeCategory, P0_2>(HomeCategoryDiffCallback()) {

    /**
     * Every position returns the same view type, so `onCreateViewHolder` always inflates the same
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.list_category_products
    }

    private val viewPool = D0_2()

    private var scrollX = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): P0_2 {
        val binding = ListCategoryProductsBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.list_category_products, parent, false))
        return CategoryRowViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: P0_2, position: Int) {
        if (holder is CategoryRowViewHolder) {
            // The callback stores the row's offset in `scrollX`, which the next bind of any row
            // starts from.
            holder.bind(getItem(position), scrollX) { newScrollX -> scrollX = newScrollX }
        }
    }

    override fun getItemId(position: Int): Long {
        // Adds 2000 to the category id, treating a null id as 0. For example, id 15 gives 2015 and
        // a null id gives 2000.
        return ((currentList[position].id ?: 0) + 2000).toLong()
    }

    fun setScrollX(value: Int) { scrollX = value }

    fun getFirstCategoryId(): Int {
        // Returns -1 both for an empty list and when the first category has no id.
        return if (itemCount == 0) -1 else currentList[0].id ?: -1
    }

    private fun scrollKey(): String {
        // With items present, the key ends in `getItemId(0)`. For example, a first id of 15 gives
        // "_2015", so a saved offset only comes back while the same category is first.
        return if (itemCount == 0)
            "horizontal.wrapper.adapter.key_scroll_x"
        else "horizontal.wrapper.adapter.key_scroll_x_${getItemId(0)}"
    }

    fun restoreScrollState(state: Bundle) {
        // `getInt` returns 0 for a missing key, so when a different category is first, the offset
        // resets to 0.
        scrollX = state.getInt(scrollKey())
    }

    fun saveScrollState(outState: Bundle) {
        outState.putInt(scrollKey(), scrollX)
    }

    companion object {
        @JvmStatic fun getLessonInteraction(adapter: ProductsHorizontalWrapperAdapter) = adapter.lessonInteraction
        @JvmStatic fun getCategoryInteraction(adapter: ProductsHorizontalWrapperAdapter) = adapter.categoryInteraction
        @JvmStatic fun getViewPool(adapter: ProductsHorizontalWrapperAdapter) = adapter.viewPool
    }
}
