package com.garreno.app.api

/**
 * Result of one backend call: its status, its data, a message and, for an ERROR, the HTTP status
 * code with the server's error text. meta holds the HTTP status code of a reply under
 * "status_code_key".
 */
class Resource<T>(
    val status: Status,
    val data: T?,
    val message: String?,
    val error: Error?,
    val meta: Map<String, Int>? = null
) {

    enum class Status {
        //Use this state we return a success from the API
        SUCCESS,
        //Use this state we return an error from the API
        ERROR,
        //Use this state while we wait for the API
        LOADING
    }

    class Error(val statusCode: Int, val errorMsg: String?)

    private var handled = false

    /**
     * The data on the first call only, then null, so an observer that gets the same resource
     * again does not apply it twice.
     */
    fun getUnhandledData(): T? {
        if (handled) return null
        handled = true
        return data
    }

    /** The data, whether or not it was handled. */
    fun content(): T? = data

    companion object {
        fun <T> loading(): Resource<T> = Resource(Status.LOADING, null, null, null)
    }
}
