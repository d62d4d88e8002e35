package com.garreno.persistence.model

/**
 * An entry of the notification list: its title and message; url is where it leads.
 */
data class Notification(var url: String? = null, var title: String? = null, var message: String? = null)
