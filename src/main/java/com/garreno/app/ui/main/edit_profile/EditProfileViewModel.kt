/*
 * Holds edit-profile state and turns each posted request into a repository call. Setting a trigger
 * LiveData makes its switchMap call the repository again and expose that call's result. The photo
 * file path is mirrored into SavedStateHandle so it can be restored when the view model is
 * recreated.
 */
package com.garreno.app.ui.main.edit_profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.garreno.app.repository.FilesRepository
import com.garreno.app.repository.UserRepository
import com.garreno.persistence.model.RequestFileUpload
import com.garreno.persistence.model.User
import java.io.File

class EditProfileViewModel(
    val userRepository: UserRepository,
    private val uploadRepository: FilesRepository,
    private val savedState: SavedStateHandle
) : ViewModel() {
    private val changeData = MutableLiveData<User>()

    var imageFile: File? = null
        set(value) {
            field = value

            savedState["state.file_path"] = imageFile?.absolutePath
        }

    val responseChange = changeData.switchMap { data ->
        userRepository.editUser(data)
    }

    private val uploadData = MutableLiveData<RequestFileUpload>()

    val responseUpload = this.uploadData.switchMap { data ->
        uploadRepository.uploadFile(data)
    }

    private val deleteData: MutableLiveData<Boolean> = MutableLiveData()

    val deleteResponse = deleteData.switchMap {
        userRepository.deleteUser()
    }

    init {
        // A missing, non-string or empty stored value leaves imageFile null. Assigning here runs
        // the setter, which writes the same path back.
        val storedPath = savedState.get<Any>("state.file_path") as? String

        this.imageFile =
            if (storedPath.isNullOrEmpty()) null else File(storedPath)
    }

    fun postUserChange(user: User) {
        changeData.value = user
    }

    fun resetDeleteData() {
        // Flips the value on each call: null becomes false, false becomes true and true becomes
        // false. Each assignment makes the switchMap ask the repository to delete the user again.
        deleteData.value = deleteData.value == false
    }

    fun postUpload(file: RequestFileUpload) {
        uploadData.value = file
    }
}
