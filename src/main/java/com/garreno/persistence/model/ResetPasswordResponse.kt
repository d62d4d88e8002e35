package com.garreno.persistence.model

/**
 * appuser is the member found for the request, msg the server's text.
 */
data class ResetPasswordResponse(var appuser: User? = null, var msg: String? = null)
