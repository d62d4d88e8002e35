/*
 * Builds a ReadNotebookViewModel from a Koin scope. SettingsManager is an import alias, so the
 * second lookup requests app.session.UserSessionManager. That lookup comes after UserRepository to
 * match the constructor's parameter order.
 */
package com.garreno.app.di

import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.notebook.read_notebook.ReadNotebookViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.session.UserSessionManager as SettingsManager

internal object ReadNotebookViewModelDefinition : Function2<Scope, ParametersHolder,
        ReadNotebookViewModel> {
    override operator fun invoke(scope: Scope, parameterSet: ParametersHolder):
            ReadNotebookViewModel = ReadNotebookViewModel(
        scope.get<UserRepository>(), scope.get<SettingsManager>(),
    )
}
