/*
 * Creates a LoginViewModel from a Koin scope and resolves only a UserRepository. The parameter set
 * is not used, so values passed at injection time have no effect.
 */
package com.garreno.app.di

import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.auth.login.LoginViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginViewModelDefinition : Function2<Scope, ParametersHolder, LoginViewModel> {
    override operator fun invoke(scope: Scope, parameterSet: ParametersHolder): LoginViewModel =
        LoginViewModel(
            scope.get<UserRepository>(),
        )
}
