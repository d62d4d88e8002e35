package com.garreno.persistence.model

/**
 * Whether the backend has switched the app off, and the message to show then.
 */
data class AppDisabledInfo(var disabled: Boolean? = null, var disabledMsg: String? = null) {

    fun isDisabled(): Boolean = disabled == true
}
