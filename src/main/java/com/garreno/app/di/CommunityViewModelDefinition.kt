/*
 * Builds a CommunityViewModel from a scope and a parameter set, in the way a Koin definition does.
 * The CommunityRepository and the SavedStateHandle both come from the scope, and parameterSet is
 * ignored.
 */
package com.garreno.app.di

import androidx.lifecycle.SavedStateHandle
import com.garreno.app.repository.CommunityRepository
import com.garreno.app.ui.main.community.CommunityViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommunityViewModelDefinition : Function2<Scope, ParametersHolder, CommunityViewModel> {
    override operator fun invoke(scope: Scope, parameterSet: ParametersHolder): CommunityViewModel =
        CommunityViewModel(
            scope.get<CommunityRepository>(), scope.get<SavedStateHandle>(),
        )
}
