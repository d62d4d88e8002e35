package com.garreno.app.repository

import com.garreno.app.api.Api

import app.search.request.UpdateSearchRequest
import app.session.SessionManager2

class SearchRepository constructor(private val api: Api, private val storage: SessionManager2) : BaseRepository() {

    fun search(word: String) = fetch {
        api.search(word)
    }

    /**
     * Discards the fetch result, so callers never see whether the update succeeded.
     */
    fun updateSearch(updateSearchRequest: UpdateSearchRequest) {
        fetch { api.updateSearch(updateSearchRequest) }
    }

}
