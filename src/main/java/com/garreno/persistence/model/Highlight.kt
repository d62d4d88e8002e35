/*
 * Carries one carousel page as parcelable data; each button's caption and its action are kept
 * apart, in Button and in the matching action field.
 */
package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One page of the home carousel, with up to two buttons.
 */
@Parcelize
data class Highlight(
    var id: Int? = null,
    var title: String? = null,
    var subtitle: String? = null,
    var image_mobile: String? = null,
    var blink_button: Boolean? = null,
    var first_button: Button? = null,
    var last_button: Button? = null,
    var first_button_action: Action? = null,
    var last_button_action: Action? = null
) : Parcelable {
    /**
     * Holds only the caption text.
     */
    @Parcelize
    data class Button(var cta_caption: String? = null) : Parcelable
}
