/*
 * Builds the home categories to show for the selected tag, falling back to the home's default tag.
 * It then narrows each category's products by the tag type. Categories outside the tag, or with no
 * lessons or products before or after narrowing, are dropped.
 */
package com.garreno.app.ui.main.home

import app.home.CategoryOrderComparator
import com.garreno.persistence.model.Home
import com.garreno.persistence.model.HomeCategory
import com.garreno.persistence.model.Product

internal fun HomeViewModel.filterCategoriesByTag(home: Home?, viewModel: HomeViewModel = this): ArrayList<HomeCategory> {
    home ?: return ArrayList()

    val categories = home.homeCategories ?: emptyList()

    // The product narrowing below checks only the explicit selectedTag, so the default-tag
    // fallback never narrows products.
    val selectedTag = viewModel.selectedTag ?: home.tags?.firstOrNull { it.type == "default" }
    val allowedCategories = selectedTag?.categories
    val allowedIds = allowedCategories?.map { it.id }

    // When no tag applies or the tag lists no categories, allowedIds is null and every category is
    // filtered out.
    val filteredList = categories
        .filter { allowedIds?.contains(it.id) == true }
        .filter { cat ->
            if (cat.isLessonType) !cat.lessons.isNullOrEmpty() else !cat.products.isNullOrEmpty()
        }
        .map { cat ->
            val order = allowedCategories?.lastOrNull { it.id == cat.id }?.order ?: 0
            // The order comes from the last tag entry with this id, or 0 if there is none, and it
            // drives the sort that follows.
            cat.copy(order = order)
        }
        .sortedWith(CategoryOrderComparator())
        .toCollection(ArrayList())

    when (viewModel.selectedTag?.type) {
        "favorite_products" -> {
            filteredList.forEach { cat ->
                cat.products = cat.products
                    ?.filter { product: Product -> product.favorite == true }
                    ?.let { ArrayList(it) }
            }
        }

        "user_products_only_bought" -> {
            // A product whose free is null is dropped, since only an explicit false passes.
            filteredList.forEach { cat ->
                cat.products = cat.products
                    ?.filter { product: Product ->
                        product.can_access == true && product.free == false
                    }
                    ?.let { ArrayList(it) }
            }
        }

        "user_products" -> {
            filteredList.forEach { cat ->
                cat.products = cat.products
                    ?.filter { product: Product -> product.can_access == true }
                    ?.let { ArrayList(it) }
            }
        }
    }

    // Removes categories that the narrowing left empty.
    return filteredList
        .filter { if (it.isLessonType) !it.lessons.isNullOrEmpty() else !it.products.isNullOrEmpty() }
        .toCollection(ArrayList())
}
