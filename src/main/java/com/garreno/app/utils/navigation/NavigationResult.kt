/*
 * Parcelable value pairing a request code and result code with an optional Bundle of data.
 */
package com.garreno.app.utils.navigation

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NavigationResult(
    val requestCode: Int,
    val resultCode: Int,
    val data: Bundle?
) : Parcelable
