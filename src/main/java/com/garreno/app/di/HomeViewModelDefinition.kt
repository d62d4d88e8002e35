/*
 * Builds a HomeViewModel as a Koin-shaped definition. ProductsRepository and SavedStateHandle are
 * both resolved from the scope, so the scope must be able to supply a SavedStateHandle.
 */
package com.garreno.app.di

import androidx.lifecycle.SavedStateHandle
import com.garreno.app.repository.ProductsRepository
import com.garreno.app.ui.main.home.HomeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HomeViewModelDefinition : Function2<Scope, ParametersHolder, HomeViewModel> {
    override operator fun invoke(scope: Scope, parameterSet: ParametersHolder): HomeViewModel =
        HomeViewModel(
            scope.get<ProductsRepository>(), scope.get<SavedStateHandle>(),
        )
}
