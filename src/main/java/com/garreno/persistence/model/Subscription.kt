package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A subscription of the member and the courses it opens.
 */
@Parcelize
data class Subscription(
    var name: String? = null,
    var status: String? = null,
    var subscribed_at: String? = null,
    var canceled_at: String? = null,
    var validate: String? = null,
    var products: List<String>? = null
) : Parcelable
