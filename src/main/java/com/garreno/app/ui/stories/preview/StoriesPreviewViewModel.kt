package com.garreno.app.ui.stories.preview

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.garreno.persistence.model.CommunityTag
import kotlinx.coroutines.launch
import java.io.File
import com.garreno.app.repository.CommunityRepository
import com.garreno.app.api.Resource

class StoriesPreviewViewModel(private val repository: CommunityRepository): ViewModel() {
    private val tagsExpanded = MutableLiveData<Boolean>()
    private var selectedTags: ArrayList<CommunityTag>? = null

    val videoResult = MutableLiveData<Resource<Uri?>>()
    val imageResult = MutableLiveData<Resource<Uri?>>()
    val responseTags : LiveData<Resource<ArrayList<CommunityTag>>> = tagsExpanded.switchMap {
        repository.getAllowedTagsForCurrentUser()
    }

    fun getSelectedTags() = selectedTags
    /**
     * Keeps the caller's list itself, not a copy.
     */
    fun setSelectedTags(value: ArrayList<CommunityTag>?) {
        selectedTags = value
    }

    /** The positive button of a dialog on the preview (FragmentDialogClickListener): loads the tags again. */
    fun confirmAction() = toggleTagsExpanded()

    fun toggleTagsExpanded() {
        // A null or false value stores true; only true stores false.

        tagsExpanded.setValue(tagsExpanded.getValue() != true)
    }

    /** Resizes the picked image (ffmpeg) and publishes it in imageResult. */
    fun processImage(file: File, imagePath: String) = viewModelScope.launch { com.garreno.app.ui.stories.preview.processImage(this@StoriesPreviewViewModel, file, imagePath) }

    /** Trims the picked video to 60 s (ffmpeg) and publishes it in videoResult. */
    fun processVideo(file: File, videoPath: String) = viewModelScope.launch { com.garreno.app.ui.stories.preview.processVideo(this@StoriesPreviewViewModel, file, videoPath) }
}
