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
    var downloads: ArrayList<DownloadItem> = ArrayList(),
    var total_duration: Int? = null
) : Parcelable
