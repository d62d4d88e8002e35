/*
 * Data holder for one nullable status string, null by default.
 */
package com.garreno.persistence.model

data class AcceptTermsResponse(
    var status: String? = null
)
