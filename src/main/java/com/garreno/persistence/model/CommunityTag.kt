package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A community topic; a private one has its own screen with a title, text and cover.
 */
@Parcelize
data class CommunityTag(
    var id: Int? = null,
    var name: String? = null,
    var title: String? = null,
    var shortDesc: String? = null,
    var image: String? = null,
    var private: Boolean? = null,
    var can_users_use: Boolean? = null,
    var isSelected: Boolean? = null
) : Parcelable {

    /** Members may post under a tag only where the backend lets them use it. */
    fun canCreatePost(): Boolean = can_users_use == true
}
