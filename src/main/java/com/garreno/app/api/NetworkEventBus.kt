package com.garreno.app.api

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Events of the network layer for the screens; MainActivity shows an event's message (status 6)
 * in a dialog, once.
 */
class NetworkEventBus {
    private val events = MutableLiveData<NetworkEvent>()

    fun getEvents(): LiveData<NetworkEvent> = events
}

class NetworkEvent(val status: Int, val message: String?) {
    private var handled = false

    /** The message the first time it is asked for, null after that. */
    fun getContentIfNotHandled(): String? {
        if (handled) return null
        handled = true
        return message
    }
}
