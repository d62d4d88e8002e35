/*
 * Builds an EditProfileViewModel from three values obtained through the Koin Scope. The stateless
 * singleton object takes a Scope and a ParametersHolder and returns the result as Any.
 */
package com.garreno.app.di

import kotlin.Function2 as TagClickCallback
import androidx.lifecycle.SavedStateHandle
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import com.garreno.app.repository.FilesRepository
import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.main.edit_profile.EditProfileViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/** Factory function for com.garreno.app.ui.main.edit_profile.EditProfileViewModel */
internal object ViewModelFactory20 : Lambda<Any>(2), TagClickCallback<Scope, DefinitionParameters, Any> {
  /**
   * The d calls run left to right: UserRepository, then FilesRepository, then SavedStateHandle.
   * Changing this order would break the match with the constructor's parameter positions.
   */
  override operator fun invoke(_scope: Scope, params: DefinitionParameters): Any =
      EditProfileViewModel(_scope.d(null, UserRepository::class, null),
          _scope.d(null, FilesRepository::class, null), _scope.d(null,
          SavedStateHandle::class, null))
}
