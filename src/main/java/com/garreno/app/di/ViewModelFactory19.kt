/*
 * Builds a UserViewModel, the import alias for profiles.ProfileViewModel, through a stateless
 * singleton two-argument function. It takes a Koin Scope and ParametersHolder.
 */
package com.garreno.app.di

import kotlin.Function2 as TagClickCallback
import androidx.lifecycle.SavedStateHandle
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import com.garreno.app.repository.UserRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import profiles.ProfileViewModel as UserViewModel

/** Factory function for user.UserViewModel */
internal object ViewModelFactory19 : Lambda<Any>(2), TagClickCallback<Scope, DefinitionParameters, Any> {
  /**
   * UserRepository is evaluated first and SavedStateHandle second, matching the constructor's
   * parameter order. The result is returned typed as Any.
   */
  override operator fun invoke(_scope: Scope, params: DefinitionParameters): Any =
      UserViewModel(_scope.d(null, UserRepository::class, null),
          _scope.d(null, SavedStateHandle::class, null))
}
