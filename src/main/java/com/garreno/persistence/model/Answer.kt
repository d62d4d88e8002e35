/*
 * Holds one answer option, and whether it is the right one.
 */
package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Answer(var id: Int? = null, var title: String? = null, var right_answer: Boolean? = null) : Parcelable
