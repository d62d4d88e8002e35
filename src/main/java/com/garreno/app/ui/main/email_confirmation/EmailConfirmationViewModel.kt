/*
 * Resends the confirmation email on demand. Each triggerResend flips the Boolean (null to false,
 * then alternating), and the switchMap calls the repository again and exposes the latest response.
 */
package com.garreno.app.ui.main.email_confirmation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.garreno.app.repository.UserRepository

class EmailConfirmationViewModel(val repository: UserRepository) : ViewModel() {
    private val resendTrigger: MutableLiveData<Boolean> = MutableLiveData()

    val responseResendEmail = resendTrigger.switchMap {
        repository.resendConfirmationEmail()
    }

    fun triggerResend() {
        resendTrigger.value = resendTrigger.value == false
    }
}
