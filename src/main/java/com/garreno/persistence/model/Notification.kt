package com.garreno.persistence.model

/**
 * An entry of the notification list; url is where it leads.
 */
data class Notification(var url: String? = null)
