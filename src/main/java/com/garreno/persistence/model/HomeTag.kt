package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A filter chip of the home; categories names the rows it shows and their order.
 */
@Parcelize
data class HomeTag(
    var id: Int? = null,
    var name: String? = null,
    var type: String? = null,
    var isSelected: Boolean? = null,
    var categories: List<Category>? = null
) : Parcelable {
    @Parcelize
    data class Category(var id: Int? = null, var order: Int? = null) : Parcelable
}
