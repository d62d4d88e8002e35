package com.garreno.persistence.model

/**
 * Asks for a new password by CPF or by phone number.
 */
data class RecoveryPasswordRequest(var countryCode: String? = null, var cpf: String? = null, var phone: String? = null)
