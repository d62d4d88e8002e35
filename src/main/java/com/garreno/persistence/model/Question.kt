package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A quiz question with its answers.
 */
@Parcelize
data class Question(var title: String? = null, var answers: ArrayList<Answer>? = null) : Parcelable
