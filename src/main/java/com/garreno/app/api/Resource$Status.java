package com.garreno.app.api;

/**
 * There are three states only, with no separate empty or idle state.
 */
public enum Resource$Status {

    //Use this state we return a success from the API
    SUCCESS,
    //Use this state we return an error from the API
    ERROR,
    //Use this state while we wait for the API
    LOADING
}
