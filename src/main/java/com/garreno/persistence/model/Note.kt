package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The member's note on a lesson.
 */
@Parcelize
data class Note(
    var lesson_id: Int? = null,
    var lesson_name: String? = null,
    var annotation: String? = null
) : Parcelable
