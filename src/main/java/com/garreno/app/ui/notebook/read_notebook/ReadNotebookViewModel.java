/*
 * Sets up a switchMap from string values through a ConnectTvCallback built from the user
 * repository and session manager.
 */
package com.garreno.app.ui.notebook.read_notebook;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.Transformations;

import kotlin.jvm.functions.Function1;

import com.garreno.app.repository.UserRepository;

import app.session.UserSessionManager;

public final class ReadNotebookViewModel extends ViewModel {

    public ReadNotebookViewModel(UserRepository userRepository, UserSessionManager sessionManager2) {
        // The raw Function1 cast lets ConnectTvCallback serve as the mapping function that
        // switchMap takes.
        Transformations.switchMap(new MutableLiveData<String>(), (Function1) new ConnectTvCallback(userRepository, sessionManager2));
    }
}
