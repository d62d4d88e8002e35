package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The single cover shown on top of the home when there are no highlights.
 */
@Parcelize
data class HomeCover(
    var title: String? = null,
    var subtitle: String? = null,
    var image: String? = null,
    var cta_caption: String? = null,
    var cta_caption_second: String? = null,
    var blink_button: Boolean? = null,
    var action: Action? = null,
    var action_second: Action? = null,
    var product: Product? = null,
    var lesson: Lesson? = null
) : Parcelable
