package com.garreno.app.api

import com.garreno.persistence.model.User

/**
 * Login state of the session with the signed-in user, if any.
 */
class AuthResource(val status: AuthStatus, val data: User?) {

    /**
     * Besides the two login states, a check may be pending or failed.
     */
    enum class AuthStatus {
        AUTHENTICATED,
        ERROR,
        LOADING,
        NOT_AUTHENTICATED
    }
}
