package com.garreno.app.repository

import com.garreno.app.api.Api

import app.search.request.UpdateSearchRequest
import app.session.SessionManager2

class SearchRepository constructor(private val api: Api, private val storage: SessionManager2) : BaseRepository() {

    fun search(word: String) = fetch {
        api.search(word)
    }

    /**
     * Sends the update in the caller's coroutine (a fetch LiveData that nobody observes never runs)
     * and discards the result, so callers never see whether the update succeeded.
     */
    suspend fun updateSearch(updateSearchRequest: UpdateSearchRequest) {
        runCatching { api.updateSearch(updateSearchRequest) }
    }

}
