/*
 * Creates a CreatePostViewModel as a Koin-shaped definition. invoke resolves three dependencies
 * from the scope in constructor order. If CommunityRepository, FilesRepository or SavedStateHandle
 * has no definition, scope.get throws and no view model is built.
 */
package com.garreno.app.di

import androidx.lifecycle.SavedStateHandle
import com.garreno.app.repository.CommunityRepository
import com.garreno.app.repository.FilesRepository
import com.garreno.app.ui.main.community.create_post.CreatePostViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CreatePostViewModelDefinition : Function2<Scope, ParametersHolder, CreatePostViewModel>
{
    override operator fun invoke(scope: Scope, parameterSet: ParametersHolder): CreatePostViewModel =
        CreatePostViewModel(
            scope.get<CommunityRepository>(), scope.get<FilesRepository>(), scope.get<SavedStateHandle>(),
        )
}
