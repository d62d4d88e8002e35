/*
 * Creates an EditNotebookViewModel from a Koin scope. Its only dependency, ProductsRepository, is
 * looked up in the scope on each call, and the parameter set is unused.
 */
package com.garreno.app.di

import com.garreno.app.repository.ProductsRepository
import com.garreno.app.ui.notebook.edit_notebook.EditNotebookViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EditNotebookViewModelDefinition : Function2<Scope, ParametersHolder,
        EditNotebookViewModel> {
    override operator fun invoke(scope: Scope, parameterSet: ParametersHolder):
            EditNotebookViewModel = EditNotebookViewModel(
        scope.get<ProductsRepository>(),
    )
}
