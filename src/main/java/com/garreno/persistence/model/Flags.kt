package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Marks the backend sets on a member; facebookpixel is "convertido" once a purchase is to be
 * reported.
 */
@Parcelize
data class Flags(var facebookpixel: String? = null) : Parcelable
