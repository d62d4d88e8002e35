/*
 * Parcelable data for one entry of HomeMenu's menuitems list.
 */
package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable, since the HomeMenu holding it must be.
 */
@Parcelize
data class HomeMenuItem(
    var id: Int? = null,
    var cta_caption: String? = null,
    var image: String? = null,
    var action: Action? = null,
    var open_external: Boolean? = null
) : Parcelable
