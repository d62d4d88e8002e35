/*
 * Creates a NotebookViewModel from a Koin scope. UserRepository is its single dependency and is
 * resolved on each call, and the parameter set is not read.
 */
package com.garreno.app.di

import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.notebook.NotebookViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotebookViewModelDefinition : Function2<Scope, ParametersHolder, NotebookViewModel> {
    override operator fun invoke(scope: Scope, parameterSet: ParametersHolder): NotebookViewModel =
        NotebookViewModel(
            scope.get<UserRepository>(),
        )
}
