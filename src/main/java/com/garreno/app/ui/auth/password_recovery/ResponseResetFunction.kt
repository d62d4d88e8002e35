/*
 * Adapts UserRepository.resetPassword to a function type. Invoking an instance with a
 * RecoveryPasswordRequest returns the repository's LiveData of Resource-wrapped reset responses
 * unchanged.
 */
package com.garreno.app.ui.auth.password_recovery

import androidx.lifecycle.LiveData
import com.garreno.app.api.Resource
import com.garreno.app.repository.UserRepository
import com.garreno.persistence.model.RecoveryPasswordRequest
import com.garreno.persistence.model.ResetPasswordResponse

internal class ResponseResetFunction(private val repository: UserRepository) :
    (RecoveryPasswordRequest) -> LiveData<Resource<ResetPasswordResponse>> {

    override fun invoke(request: RecoveryPasswordRequest): LiveData<Resource<ResetPasswordResponse>> =
        repository.resetPassword(request)
}
