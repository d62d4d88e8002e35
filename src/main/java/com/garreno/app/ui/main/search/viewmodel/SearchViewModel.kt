/*
 * Keeps the search screen's state across process recreation by copying the last search word, the
 * last response and the scroll state into a SavedStateHandle. setSearchWord pushes a word into
 * searchWordLiveData, whose switchMap asks the repository for a new search and exposes the result
 * as LiveData. updateSearch sends a request without exposing any result.
 */
package com.garreno.app.ui.main.search.viewmodel

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import com.garreno.app.api.Resource
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.garreno.app.repository.SearchRepository
import com.garreno.app.ui.main.search.model.SearchResponse
import kotlinx.coroutines.launch
import app.search.request.UpdateSearchRequest

class SearchViewModel(
    private val repository: SearchRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    private var searchResponse: SearchResponse? = null
    private var scrollState = mutableMapOf<Long?, Parcelable>()
    private val searchWordLiveData = MutableLiveData<String>()
    private val searchResultLiveData: LiveData<Resource<SearchResponse>>
    private var lastSearch: String? = null
    private var scrollStateBundle: Bundle = bundleOf()

    init {
        // Each saved value is restored when present and written straight back, so the handle holds
        // every key even on a first start.
        scrollState = savedStateHandle["state.scroll_state"] ?: mutableMapOf()
        savedStateHandle["state.scroll_state"] = scrollState
        scrollStateBundle = savedStateHandle["state.scroll_state_bundle"] ?: bundleOf()
        savedStateHandle["state.scroll_state_bundle"] = scrollStateBundle
        setSearchResponse(savedStateHandle["state.search"])
        lastSearch = savedStateHandle["state.lastsearch"]
        savedStateHandle["state.lastsearch"] = lastSearch
        // switchMap drops the previous repository LiveData whenever a new word arrives, so
        // observers see only the latest search's result. No search runs until setSearchWord is
        // called.
        searchResultLiveData = searchWordLiveData.switchMap {
            repository.search(it)
        }
    }

    fun setSearchWord(word: String) {
        // The handle restores only lastSearch. searchWordLiveData is not saved, so after
        // recreation no search reruns by itself.
        lastSearch = word
        savedStateHandle["state.lastsearch"] = word
        searchWordLiveData.value = word
    }

    fun setSearchResponse(searchResponse: SearchResponse?) {
        this.searchResponse = searchResponse
        savedStateHandle["state.search"] = this.searchResponse
    }

    fun getLastSearch() = lastSearch

    fun getScrollStateBundle() = scrollStateBundle

    fun getSearchResponse() = searchResponse

    fun getSearchResultLiveData() = searchResultLiveData

    fun updateSearch(request: UpdateSearchRequest) {
        // The call is tied to viewModelScope, so clearing the ViewModel cancels it, and its result
        // is ignored.
        viewModelScope.launch {
            repository.updateSearch(request)
        }
    }

}
