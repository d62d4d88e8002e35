/*
 * Enumerates four authentication states, with LOADING marking one still in progress.
 */
package com.garreno.app.api;

public enum AuthResource$AuthStatus {

    AUTHENTICATED,
    ERROR,
    LOADING,
    NOT_AUTHENTICATED
}
