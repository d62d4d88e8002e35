/*
 * Builds a MyPurchasesViewModel as a Koin-shaped definition. On each call, ProductsRepository is
 * resolved from the scope and a fresh view model is returned, while the parameter set goes unused.
 */
package com.garreno.app.di

import com.garreno.app.repository.ProductsRepository
import com.garreno.app.ui.main.my_purchases.viewmodel.MyPurchasesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MyPurchasesViewModelDefinition : Function2<Scope, ParametersHolder, MyPurchasesViewModel> {
    override operator fun invoke(scope: Scope, parameterSet: ParametersHolder): MyPurchasesViewModel =
        MyPurchasesViewModel(
            scope.get<ProductsRepository>(),
        )
}
