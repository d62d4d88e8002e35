/*
 * Builds a SearchViewModel from a Koin scope. SearchRepository and SavedStateHandle are both
 * resolved from the scope rather than from parameterSet, which this definition never reads.
 */
package com.garreno.app.di

import androidx.lifecycle.SavedStateHandle
import com.garreno.app.repository.SearchRepository
import com.garreno.app.ui.main.search.viewmodel.SearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SearchViewModelDefinition : Function2<Scope, ParametersHolder, SearchViewModel> {
    override operator fun invoke(scope: Scope, parameterSet: ParametersHolder): SearchViewModel = SearchViewModel(
        scope.get<SearchRepository>(), scope.get<SavedStateHandle>(),
    )
}
