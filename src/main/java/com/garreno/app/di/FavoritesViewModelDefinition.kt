/*
 * Builds a FavoritesViewModel in the form of a Koin definition. Each call to invoke resolves
 * ProductsRepository from the scope and constructs a new view model, and any passed parameters are
 * ignored.
 */
package com.garreno.app.di

import com.garreno.app.repository.ProductsRepository
import com.garreno.app.ui.main.favorites.viewmodel.FavoritesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FavoritesViewModelDefinition : Function2<Scope, ParametersHolder, FavoritesViewModel> {
    override operator fun invoke(scope: Scope, parameterSet: ParametersHolder): FavoritesViewModel =
        FavoritesViewModel(
            scope.get<ProductsRepository>(),
        )
}
