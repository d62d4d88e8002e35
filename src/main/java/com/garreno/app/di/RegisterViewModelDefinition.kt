/*
 * Creates a RegisterViewModel as a Koin-shaped definition. invoke resolves UserRepository,
 * FilesRepository and SavedStateHandle from the scope in constructor order. A missing definition
 * for any of them makes scope.get throw.
 */
package com.garreno.app.di

import androidx.lifecycle.SavedStateHandle
import com.garreno.app.repository.FilesRepository
import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.auth.register.RegisterViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RegisterViewModelDefinition : Function2<Scope, ParametersHolder, RegisterViewModel> {
    override operator fun invoke(scope: Scope, parameterSet: ParametersHolder): RegisterViewModel =
        RegisterViewModel(
            scope.get<UserRepository>(), scope.get<FilesRepository>(), scope.get<SavedStateHandle>(),
        )
}
