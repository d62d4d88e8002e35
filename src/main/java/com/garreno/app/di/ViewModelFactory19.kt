package com.garreno.app.di

import androidx.lifecycle.SavedStateHandle
import org.koin.core.parameter.ParametersHolder
import com.garreno.app.repository.UserRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import profiles.ProfileViewModel

/** Factory function for profiles.ProfileViewModel */
internal object ViewModelFactory19 : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
  /**
   * ProfileViewModel receives UserRepository, then SavedStateHandle. The result is returned as Any
   * and must be cast by the caller.
   */
  override operator fun invoke(_scope: Scope, params: ParametersHolder): Any =
      ProfileViewModel(_scope.get(UserRepository::class),
          _scope.get(SavedStateHandle::class))
}
