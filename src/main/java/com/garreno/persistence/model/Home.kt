package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The home timeline: the top block (cover or highlights), the menu, the tags and the category
 * rows, and the layout the session keeps for the next start.
 */
@Parcelize
data class Home(
    var main: HomeCover? = null,
    var highlights: ArrayList<Highlight>? = null,
    var highlight_timer: Long? = null,
    var menu: HomeMenu? = null,
    var tags: ArrayList<HomeTag>? = null,
    var homeCategories: ArrayList<HomeCategory>? = null,
    var sections: ArrayList<HomeCategory>? = null,
    var columnsPerRow: Int? = null,
    var favoriteSections: ArrayList<HomeCategory>? = null
) : Parcelable
