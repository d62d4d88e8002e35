package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The home's side menu, handed to the menu screen.
 */
@Parcelize
data class HomeMenu(
    var title: String? = null,
    var image: String? = null,
    var menuitems: ArrayList<HomeMenuItem>? = null
) : Parcelable
