/*
 * Function object that asks the user repository to connect a TV, passing the given string and the
 * session user id as text.
 */
package com.garreno.app.ui.notebook.read_notebook

import app.session.SessionManager
import com.garreno.app.repository.UserRepository

internal class ConnectTvCallback(
    private val repository: UserRepository, private val sessionManager: SessionManager
) : (String) -> Any? {
    override fun invoke(p1: String) = repository.connectTV(p1, sessionManager.userId.toString())
}
