package com.garreno.persistence.model

/**
 * A filter chip of the home; categories names the rows it shows and their order.
 */
data class HomeTag(
    var id: Int? = null,
    var name: String? = null,
    var type: String? = null,
    var isSelected: Boolean? = null,
    var categories: List<Category>? = null
) {
    data class Category(var id: Int? = null, var order: Int? = null)
}
