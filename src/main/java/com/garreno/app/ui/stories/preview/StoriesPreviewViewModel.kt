package com.garreno.app.ui.stories.preview

import android.net.Uri
import androidx.lifecycle.L_2
import androidx.lifecycle.M_2
import androidx.lifecycle.i0_2
import androidx.lifecycle.o_2
import com.garreno.app.repository.CommunityRepository
import com.garreno.app.api.Resource

class StoriesPreviewViewModel(private val repository: CommunityRepository): i0_2() {
    private val tagsExpanded = M_2<Boolean>()
    private var selectedTags = ArrayList<String>()

    val videoResult = M_2<Resource<Uri?>>()
    val imageResult = M_2<Resource<Uri?>>()
    val responseTags : L_2<Any> = o_2.t(tagsExpanded) {
        repository.getAllowedTagsForCurrentUser()
    }

    fun getSelectedTags() = selectedTags
    /**
     * Keeps the caller's list itself, not a copy.
     */
    fun setSelectedTags(value: ArrayList<String>) {
        selectedTags = value
    }

    fun toggleTagsExpanded() {
        // A null or false value from e() stores true; only true stores false.
        tagsExpanded.o(tagsExpanded.e() != true)
    }
}
