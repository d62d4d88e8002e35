package com.garreno.app.ui.notebook.read_notebook;

import androidx.lifecycle.M_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.o_2;

import com.garreno.app.repository.UserRepository;

import app.session.SessionManager2;

public final class ReadNotebookViewModel extends ViewModel {

    public ReadNotebookViewModel(UserRepository userRepository, SessionManager2 sessionManager2) {
        // The session token is read inside the lambda each time it runs, not once at construction.
        o_2.t(new M_2<String>(), input -> userRepository.connectCatalog(input, sessionManager2.moodleToken()));
    }
}
