/*
 * Serves as a function from a TV connection code to the repository's connection LiveData, sending
 * the code along with the session user id turned into a string.
 */
package com.garreno.app.ui.main.cast_tv

import androidx.lifecycle.LiveData
import com.garreno.app.api.Resource
import com.garreno.app.repository.UserRepository
import com.garreno.persistence.model.TVConnectionResponse
import app.session.SessionManager2

internal class ResponseConnectLambda(private val repository: UserRepository, private val config: SessionManager2) : Function1<String, LiveData<Resource<TVConnectionResponse>>> {

    override fun invoke(code: String): LiveData<Resource<TVConnectionResponse>> {
        val userId: String = config.userId.toString()
        return repository.connectTV(code, userId)
    }
}
