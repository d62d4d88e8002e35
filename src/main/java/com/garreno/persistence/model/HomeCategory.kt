package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A row of the home or of the search result: lessons when isLessonType, else products.
 */
@Parcelize
data class HomeCategory(
    var id: Int = 0,
    var title: String? = null,
    var short_desc: String? = null,
    var order: Int? = null,
    var isLessonType: Boolean = false,
    var lessons: ArrayList<Lesson>? = null,
    var products: ArrayList<Product>? = null
) : Parcelable
