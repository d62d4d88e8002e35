package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The downloaded lessons of one course, grouped for the downloads screen.
 */
@Parcelize
data class DownloadsByProduct(
    var product_name: String? = null,
    var product_id: Int? = null,
    var product_thumb: String? = null,
    var product_image: String? = null,
    var downloads: ArrayList<DownloadItem> = ArrayList()
) : Parcelable {

    /** The seconds of all downloaded lessons together; a lesson without a duration counts 0. */
    val total_duration: Int get() = downloads.sumOf { it.lesson_duration ?: 0 }
}
