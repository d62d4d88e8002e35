/*
 * Turns a connect string into a connection result. requestConnect sets connectRequest, and
 * switchMap runs ResponseConnectLambda, built with the user repository and the session manager, on
 * each new value while connectResult is observed.
 */
package com.garreno.app.ui.main.cast_tv;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.Transformations;

import com.garreno.app.repository.UserRepository;

import app.session.UserSessionManager;

public final class CastTVViewModel extends ViewModel {
    
    private final MutableLiveData<String> connectRequest = new MutableLiveData<>();
    private LiveData connectResult;

    public CastTVViewModel(UserRepository userRepository, UserSessionManager sessionManager) {
        this.connectResult = Transformations.switchMap(connectRequest, new ResponseConnectLambda(userRepository, sessionManager));
    }

    public final void requestConnect(String str) {
        // Must be called on the main thread. Each call, even with the same string, reaches the
        // lambda again.
        this.connectRequest.setValue(str);
    }

    public final LiveData getConnectResult() {
        return this.connectResult;
    }
}
