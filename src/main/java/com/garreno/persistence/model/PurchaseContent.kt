package com.garreno.persistence.model

/**
 * A purchase kept until it is reported to analytics.
 */
data class PurchaseContent(var id: String? = null, var content_type: String? = null, var price: Double? = null)
