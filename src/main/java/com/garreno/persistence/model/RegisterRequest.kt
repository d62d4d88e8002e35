package com.garreno.persistence.model

/**
 * Sign-up form; voucher is the optional activation coupon, phone and language go together.
 */
data class RegisterRequest(
    var name: String? = null,
    var email: String? = null,
    var password: String? = null,
    var image: String? = null,
    var terms_check_accepted: Boolean? = null,
    var voucher: String? = null,
    var consentPrivacy: Boolean? = null,
    var phone: String? = null,
    var language: String? = null
)
