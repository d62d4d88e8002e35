/*
 * Validates login input and turns each submitted request into a stream of login responses.
 * validate checks the email, first for emptiness and then for format, and checks the password for
 * emptiness. It publishes the failing error pairs to errors and returns whether that list is
 * empty. login pushes a request into loginRequest, and switchMap maps it through LoginCall, so
 * loginResponse follows only the latest request.
 */
package com.garreno.app.ui.auth.login;

import com.garreno.app.R;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.Transformations;

import kotlin.jvm.functions.Function1;

import com.garreno.app.repository.UserRepository;
import com.garreno.persistence.model.LoginRequest;

import java.util.ArrayList;

import kotlin.Pair;
import app.util.AppUtils;

public final class LoginViewModel extends ViewModel {

    private final UserRepository repository;

    /**
     * Each error pair joins a field key with the string resource of its message; validate puts
     * these same instances into the list, so the getters return objects that match the list
     * entries.
     */
    private final Pair emptyEmailError;

    private final Pair invalidEmailError;

    private final Pair passwordError;

    private final MutableLiveData errors;

    private final MutableLiveData loginRequest;

    private LiveData loginResponse;

    public LoginViewModel(UserRepository authRepository) {
        this.repository = authRepository;
        this.emptyEmailError = new Pair("INPUT_EMAIL_EMPTY", Integer.valueOf(R.string.input_email_empty_error));
        this.invalidEmailError = new Pair("INPUT_EMAIL", Integer.valueOf(R.string.input_email_invalid_error));
        this.passwordError = new Pair("INPUT_PASSWORD", Integer.valueOf(R.string.input_password_empty_error));
        // errors starts with an empty list, so observers see no errors before the first validate
        // call.
        this.errors = new MutableLiveData(new ArrayList());
        this.loginRequest = new MutableLiveData();
        this.loginResponse = Transformations.switchMap(this.loginRequest, (Function1) new LoginCall(this));
    }

    public final boolean validate(LoginRequest loginRequest) {
        ArrayList<Pair> arrayList = new ArrayList<>();
        String email = loginRequest.getEmail();
        boolean z3 = true;
        // A null or empty email adds only the empty-email error, and the format check runs only
        // for a non-empty email. For example, an empty email with password "x" yields
        // [emptyEmailError], while a null email and null password yield [emptyEmailError,
        // passwordError].
        if ((email == null || email.length() == 0 ? 1 : 0) != 0) {
            arrayList.add(this.emptyEmailError);
        } else if (!AppUtils.isValidEmail(String.valueOf(loginRequest.getEmail()))) {
            arrayList.add(this.invalidEmailError);
        }
        String password = loginRequest.getPassword();
        if (password != null && password.length() != 0) {
            z3 = false;
        }
        // z3 stays true when the password is null or empty.
        if (z3) {
            arrayList.add(this.passwordError);
        }
        this.errors.setValue(arrayList);
        return arrayList.isEmpty();
    }

    public static final UserRepository repositoryOf(LoginViewModel viewModel) {
        return viewModel.repository;
    }

    public final Pair getInvalidEmailError() {
        return this.invalidEmailError;
    }

    public final Pair getEmptyEmailError() {
        return this.emptyEmailError;
    }

    public final Pair getPasswordError() {
        return this.passwordError;
    }

    public final void login(LoginRequest loginRequest) {
        this.loginRequest.setValue(loginRequest);
    }

    public final MutableLiveData getErrors() {
        return this.errors;
    }

    public final LiveData getLoginResponse() {
        return this.loginResponse;
    }
}
