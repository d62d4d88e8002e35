package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A module of a course; accordion_open is whether its lessons are shown.
 */
@Parcelize
data class Module(
    var id: Int? = null,
    var name: String? = null,
    var tasks: String? = null,
    var all_tasks_closed: Boolean? = null,
    var accordion_open: Boolean? = null,
    var lessons: ArrayList<Lesson>? = null
) : Parcelable
