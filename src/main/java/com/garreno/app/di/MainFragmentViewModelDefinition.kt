/*
 * Builds a MainFragmentViewModel in Koin definition form. invoke takes UserRepository from the
 * scope and passes it to the constructor, and any injection parameters are ignored.
 */
package com.garreno.app.di

import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.main.MainFragmentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MainFragmentViewModelDefinition : Function2<Scope, ParametersHolder, MainFragmentViewModel> {
    override operator fun invoke(scope: Scope, parameterSet: ParametersHolder):
            MainFragmentViewModel = MainFragmentViewModel(
        scope.get<UserRepository>(),
    )
}
