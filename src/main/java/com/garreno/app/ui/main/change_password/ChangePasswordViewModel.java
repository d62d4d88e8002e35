/*
 * Turns each submitted User into a change-password response. submitUser puts the user into
 * userInput, switchMap passes it to the function built around userRepository, and responseChange
 * mirrors the LiveData that function returns.
 */
package com.garreno.app.ui.main.change_password;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.garreno.app.repository.UserRepository;
import com.garreno.persistence.model.User;

public final class ChangePasswordViewModel extends ViewModel {

    private LiveData responseChange;

    private final MutableLiveData<User> userInput = new MutableLiveData<>();

    public ChangePasswordViewModel(final UserRepository userRepository) {
        this.responseChange = Transformations.switchMap(this.userInput, new ChangePasswordViewModel$responseChange$1(userRepository));
    }

    public final LiveData getResponseChange() {
        return this.responseChange;
    }

    public final void submitUser(User user) {
        // Must run on the main thread, as setValue requires.
        this.userInput.setValue(user);
    }
}
