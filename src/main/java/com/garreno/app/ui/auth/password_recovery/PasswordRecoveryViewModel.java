package com.garreno.app.ui.auth.password_recovery;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.o_2;

import com.garreno.app.repository.AuthRepository;
import com.garreno.persistence.model.RecoveryPasswordRequest;

/**
 * The repository is captured only by the response function. No field keeps it.
 */
public final class PasswordRecoveryViewModel extends ViewModel {

    private final MutableLiveData resetRequest;

    private LiveData resetResponse;

    public PasswordRecoveryViewModel(AuthRepository authRepository) {
        MutableLiveData request = new MutableLiveData();
        this.resetRequest = request;
        // The response is built once from the request holder, so observers must keep reading
        // getResetResponse.
        this.resetResponse = o_2.t(request, new PasswordRecoveryViewModel$responseReset$1(authRepository));
    }

    public final LiveData getResetResponse() {
        return this.resetResponse;
    }

    public final void resetPassword(RecoveryPasswordRequest recoveryPasswordRequest) {
        this.resetRequest.o(recoveryPasswordRequest);
    }
}
