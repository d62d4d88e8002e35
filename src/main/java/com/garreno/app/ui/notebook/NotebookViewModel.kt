/*
 * Exposes notebook results as LiveData that fetches again from the repository each time refresh
 * changes a trigger.
 */
package com.garreno.app.ui.notebook

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.garreno.app.api.Resource
import com.garreno.app.repository.UserRepository
import com.garreno.persistence.model.Note

class NotebookViewModel(userRepository: UserRepository) : ViewModel() {
    private val refreshTrigger = MutableLiveData<Boolean>()
    var responseNotebook: LiveData<Resource<ArrayList<Note>?>> = refreshTrigger.switchMap {
        userRepository.getNotebook()
    }
        private set

    /**
     * The first call sets true, and later calls flip the value. Each call is therefore a change,
     * so switchMap fetches again.
     */
    fun refresh() = refreshTrigger.setValue(
        if (refreshTrigger.value == null) true else !refreshTrigger.value!!
    )
}
