/*
 * Holds the home screen's state and its loading pipeline. Each write to `loadingState` (through
 * `loadHome` or `toggleLoading`) makes `switchMap` call `repository.getHome()` again. `homeData`
 * exposes only the data of that resource. Every write to `home`, `appBarType` and `selectedTag` is
 * copied into the `SavedStateHandle`, and `init` reads them back, so they are restored when the
 * ViewModel is rebuilt from saved state. `selectedTag` is also pushed to a `LiveData` for
 * observers.
 */
package com.garreno.app.ui.main.home

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.map
import com.garreno.app.api.Resource
import com.garreno.app.repository.ProductsRepository
import com.garreno.persistence.model.Home
import com.garreno.persistence.model.HomeTag

class HomeViewModel(
    private val repository: ProductsRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    companion object {
        private const val STATE_SCROLL_STATES = "state.scroll_state"
        private const val STATE_SCROLL_STATE = "state.scroll_state_bundle"
        private const val STATE_HOME = "state.home"
        private const val STATE_APPBAR = "state.home.appbartype"
        private const val STATE_HOME_SELECTED_TAG = "state.home.selected_tag"

        fun filterTags(source: ArrayList<HomeTag>?): List<HomeTag> {
            // Drops tags whose type is null or exactly "default", and a null source gives an empty
            // list. For example, types [null, "default", "promo"] keep only the "promo" tag.
            return source?.filter { it.type != null && it.type != "default" } ?: emptyList()
        }

        fun filteredTagsOf(viewModel: HomeViewModel) = viewModel.filteredTags
    }

    fun filterTags(source: ArrayList<HomeTag>?) = HomeViewModel.filterTags(source)

    fun doesNotMatchSearch(searchTerm: String?): Boolean {
        // The comparison is case-sensitive (`ignoreCase` is false), and two nulls count as equal.
        // So with no stored term and a null argument, this returns false.
        return !this.searchTerm.equals(searchTerm, false)
    }

    private val loadingState = MutableLiveData<Boolean>()
    /**
     * Nothing is requested until `loadingState` is first assigned. After that, each assignment
     * calls `repository.getHome()` anew and switches to the new result.
     */
    private var responseHome: LiveData<Resource<Home?>> = loadingState.switchMap { repository.getHome() }
    /**
     * This is a getter, so each access builds a new mapped `LiveData`. Observers should keep the
     * instance they received rather than re-reading the property.
     */
    val homeData get() = responseHome.map { it.data }

    var appBarType: String? = null
        set(type) {
            field = type
            // Each assignment is written straight into the handle. Because `init` assigns through
            // this setter, a restored value is also saved again.
            savedStateHandle[STATE_APPBAR] = type
        }

    var home: Home? = null
        set(value) {
            field = value
            savedStateHandle[STATE_HOME] = value
        }

    private var scrollStates = mutableMapOf<String, Any?>()
    var scrollState: Bundle = bundleOf()

    var selectedTag: HomeTag? = null
        set(value) {
            field = value
            savedStateHandle[STATE_HOME_SELECTED_TAG] = value
            // `selectedTagLiveData` is declared below but is already initialized when `init` calls
            // this setter, because initializers run in source order and `init` comes last. Moving
            // `init` above that declaration would break this.
            selectedTagLiveData.value = value
        }
    private val selectedTagLiveData = MutableLiveData<HomeTag?>(null)
    val selectedTagData get() = selectedTagLiveData

    var searchTerm: String? = null


    /**
     * Assigns true if the current value is true and false otherwise, so the first call turns
     * "unset" into false. Any assignment, even of the same value, emits and restarts the
     * `switchMap`.
     */
    fun toggleLoading() {
        // Sets the flag again to notify observers
        loadingState.value = loadingState.value == true
    }

    fun getSelectedTagLiveData(): MutableLiveData<HomeTag?> = selectedTagLiveData

    fun selectTag(value: HomeTag?) {
        selectedTag = value
    }

    fun loadHome() = toggleLoading()

    fun getHomeResponse(): LiveData<Resource<Home?>> {
        return responseHome
    }

    val filteredTags: List<HomeTag>
        get() = filterTags(this.home?.tags)

    fun clearSearchTerm() {
        searchTerm = null
    }

    init {
        // Each entry falls back to an empty container and is then written back, so the handle
        // holds the key even on a first start.
        scrollStates = savedStateHandle[STATE_SCROLL_STATES] ?: mutableMapOf()
        savedStateHandle[STATE_SCROLL_STATES] = scrollStates

        scrollState = savedStateHandle[STATE_SCROLL_STATE] ?: bundleOf()
        savedStateHandle[STATE_SCROLL_STATE] = scrollState

        // Assigning through the setters re-saves each restored value, and for `selectedTag` it
        // also republishes the value to `selectedTagLiveData`.
        home = savedStateHandle[STATE_HOME]
        appBarType = savedStateHandle[STATE_APPBAR]
        selectedTag = savedStateHandle[STATE_HOME_SELECTED_TAG]
    }
}
