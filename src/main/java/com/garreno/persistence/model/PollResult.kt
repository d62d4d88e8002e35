package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One option of a poll and the share of votes it has.
 */
@Parcelize
data class PollResult(
    var id: Int? = null,
    var description: String? = null,
    var label: String? = null,
    var percent: Float? = null
) : Parcelable
