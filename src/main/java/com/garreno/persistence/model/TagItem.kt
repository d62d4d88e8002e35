package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One key/value tag of a member, sent on to the push service.
 */
@Parcelize
data class TagItem(var key: String? = null, var value: String? = null) : Parcelable
