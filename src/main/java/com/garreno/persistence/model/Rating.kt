package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The member's rating of a lesson, 1 to 5.
 */
@Parcelize
data class Rating(var id: Int? = null, var rating: Int? = null) : Parcelable
