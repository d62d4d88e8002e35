/*
 * Function object that forwards a LoginRequest to login on the view model's repository.
 */
package com.garreno.app.ui.auth.login

import com.garreno.persistence.model.LoginRequest

internal class LoginCall(private val viewModel: LoginViewModel) : (LoginRequest) -> Any? {
    override fun invoke(request: LoginRequest): Any? {
        return LoginViewModel.repositoryOf(viewModel).login(request)
    }
}
