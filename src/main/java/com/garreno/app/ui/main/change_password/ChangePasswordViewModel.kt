/*
 * Each submitted User triggers repository.editUser. Setting userInput makes switchMap move to the
 * LiveData returned for the newest value.
 */
package com.garreno.app.ui.main.change_password

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap

import com.garreno.app.repository.UserRepository
import com.garreno.persistence.model.User

class ChangePasswordViewModel(private val repository: UserRepository) : ViewModel() {

    private val userInput = MutableLiveData<User>()
    val responseChange = userInput.switchMap { repository.editUser(it) }

    fun submitUser(userEmail: User) {
        userInput.value = userEmail
    }
}
