/*
 * Supplies a DefaultViewModel that is built with no arguments, so neither the scope nor the
 * parameter set is read.
 */
package com.garreno.app.di

import common.DefaultViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DefaultViewModelDefinition : Function2<Scope, ParametersHolder, DefaultViewModel> {
    override operator fun invoke(scope: Scope, parameterSet: ParametersHolder): DefaultViewModel = DefaultViewModel(
    )
}
