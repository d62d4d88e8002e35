package com.garreno.persistence.model

/**
 * A button the backend adds to the profile or support screen.
 */
data class CustomButton(var title: String? = null, var action: Action? = null) {

    /** A button needs a title and an action to be shown. */
    fun isValid(): Boolean = !title.isNullOrEmpty() && action != null
}
