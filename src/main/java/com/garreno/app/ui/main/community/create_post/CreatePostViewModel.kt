/*
 * Holds the create-post screen's state and turns calls into repository requests. createPost,
 * uploadFile and toggleTags each set a trigger LiveData, and switchMap runs the matching
 * repository call and exposes its result as responseCreate, responseUpload or responseTags. The
 * selected file's path is mirrored into the SavedStateHandle on each assignment and read back in
 * init, so a recreated view model finds the same file.
 */
package com.garreno.app.ui.main.community.create_post

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import com.garreno.app.repository.CommunityRepository
import com.garreno.app.repository.FilesRepository
import com.garreno.persistence.model.CommunityTag
import com.garreno.persistence.model.CreatePostRequest
import com.garreno.persistence.model.RequestFileUpload
import java.io.File

class CreatePostViewModel(private val postRepository: CommunityRepository,
                          private val uploadRepository: FilesRepository,
                          private val savedStateHandle: SavedStateHandle): ViewModel() {

    /**
     * This key is declared above init because initializers run in textual order. If it came after
     * init, the key would still be null when init reads it.
     */
    private val filePathKey = "state.file_path"
    /**
     * Assigning null stores a null path, which init reads back as no file.
     */
    var selectedFile: File? = null
        set(value) {
            field = value
            savedStateHandle[filePathKey] = value?.absolutePath
        }
    var tags: ArrayList<CommunityTag> = arrayListOf()

    init {
        // Restores the file path kept in the saved state
        val filePath = savedStateHandle.get<Any>(filePathKey) as? String
        selectedFile = if (filePath.isNullOrEmpty()) {
            null
        } else {
            File(filePath)
        }
    }

    private val createTrigger = MutableLiveData<CreatePostRequest>()

    val responseCreate = createTrigger.switchMap { request ->
        postRepository.createPost(request)
    }

    private val uploadTrigger = MutableLiveData<RequestFileUpload>()

    val responseUpload = uploadTrigger.switchMap { request ->
        uploadRepository.uploadFile(request)
    }

    private val tagsTrigger = MutableLiveData<Boolean>()

    val responseTags = tagsTrigger.switchMap {
        postRepository.getAllowedTagsForCurrentUser()
    }

    // Sets the trigger again so that the tags are loaded anew
    fun toggleTags() {
        // setValue dispatches even when the value is unchanged, so each call reruns
        // getAllowedTagsForCurrentUser. The value goes from null to false and then stays false.
        tagsTrigger.value = tagsTrigger.value == true
    }

    fun createPost(postRequest: CreatePostRequest) {
        createTrigger.value = postRequest
    }

    fun uploadFile(fileUpload: RequestFileUpload) {
        uploadTrigger.value = fileUpload
    }
}
