package com.garreno.app.ui.main.cast_tv;

import androidx.lifecycle.L_2;
import androidx.lifecycle.M_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.o_2;

import com.garreno.app.repository.UserRepository;

import app.session.SessionManager2;

public final class CastTVViewModel extends ViewModel {
    
    /**
     * This is initialized inline, so it already exists when the constructor body reads it.
     */
    private final M_2 connectRequest = new M_2();
    private L_2 connectResult;

    public CastTVViewModel(UserRepository userRepository, SessionManager2 sessionManager) {
        // connectResult is built once from connectRequest with responseConnect$1, which gets both
        // the repository and the session manager.
        this.connectResult = o_2.t(connectRequest, new CastTVViewModel$responseConnect$1(userRepository, sessionManager));
    }

    public final void requestConnect(String str) {
        this.connectRequest.o(str);
    }

    public final L_2 getConnectResult() {
        return this.connectResult;
    }
}
