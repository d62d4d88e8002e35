/*
 * Holds the email and password of one sign-in attempt; either may be null.
 */
package com.garreno.persistence.model

data class LoginRequest(var email: String? = null, var password: String? = null)
