package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A course: its modules of lessons and the member's progress in it.
 */
@Parcelize
data class Product(
    var id: Int? = null,
    var name: String? = null,
    var image: String? = null,
    var thumb: String? = null,
    var description: String? = null,
    var short_desc: String? = null,
    var favorite: Boolean? = null,
    var can_access: Boolean? = null,
    var free: Boolean? = null,
    var price: String? = null,
    var percent: Float? = null,
    var progress_str: String? = null,
    var ratingAvg: Float? = null,
    var certificateUrl: String? = null,
    var product_with_certificate: Boolean? = null,
    var modules: ArrayList<Module>? = null,
    var next_lesson: NextLesson? = null
) : Parcelable {

    /** The lesson the member goes on with, and the caption of its button. */
    @Parcelize
    data class NextLesson(var button_title: String? = null, var lesson: Lesson? = null) : Parcelable
}
