/*
 * Builds a StoriesPreviewViewModel in Koin definition form. CommunityRepository is resolved from
 * the scope on each call and passed to the constructor, and the parameter set is unused.
 */
package com.garreno.app.di

import com.garreno.app.repository.CommunityRepository
import com.garreno.app.ui.stories.preview.StoriesPreviewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StoriesPreviewViewModelDefinition :
    Function2<Scope, ParametersHolder, StoriesPreviewViewModel>{
    override operator fun invoke(scope: Scope, parameterSet: ParametersHolder): StoriesPreviewViewModel
        = StoriesPreviewViewModel(
        scope.get<CommunityRepository>(),
    )
}
