/*
 * Sends password reset requests to the user repository and exposes the result as LiveData.
 * resetPassword sets resetRequest, and switchMap hands each value to a ResponseResetFunction built
 * with the repository, so resetResponse reflects only the latest request. Because switchMap
 * observes its source only while the result has an active observer, nothing runs until
 * resetResponse is observed.
 */
package com.garreno.app.ui.auth.password_recovery;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.Transformations;

import com.garreno.app.repository.UserRepository;
import com.garreno.app.api.Resource;
import com.garreno.persistence.model.RecoveryPasswordRequest;
import com.garreno.persistence.model.ResetPasswordResponse;

public final class PasswordRecoveryViewModel extends ViewModel {

    private final MutableLiveData resetRequest;

    private LiveData<Resource<ResetPasswordResponse>> resetResponse;

    public PasswordRecoveryViewModel(UserRepository authRepository) {
        MutableLiveData request = new MutableLiveData();
        this.resetRequest = request;
        this.resetResponse = Transformations.switchMap(request, new ResponseResetFunction(authRepository));
    }

    public final LiveData<Resource<ResetPasswordResponse>> getResetResponse() {
        return this.resetResponse;
    }

    public final void resetPassword(RecoveryPasswordRequest recoveryPasswordRequest) {
        this.resetRequest.setValue(recoveryPasswordRequest);
    }
}
