/*
 * Builds a RatingDialogViewModel in Koin definition form. ProductsRepository is resolved from the
 * scope and handed to the constructor, and any parameters passed at injection are ignored.
 */
package com.garreno.app.di

import com.garreno.app.repository.ProductsRepository
import com.garreno.app.ui.dialogs.RatingDialogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RatingDialogViewModelDefinition : Function2<Scope, ParametersHolder, RatingDialogViewModel> {
    override operator fun invoke(scope: Scope, parameterSet: ParametersHolder):
            RatingDialogViewModel
        =
        RatingDialogViewModel(
            scope.get<ProductsRepository>(),
        )
}
