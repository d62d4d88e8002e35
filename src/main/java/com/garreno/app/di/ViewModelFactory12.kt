/*
 * Builds a CastTVViewModel through a stateless singleton two-argument function. It takes a Koin
 * Scope and ParametersHolder and returns the instance typed as Any.
 */
package com.garreno.app.di

import kotlin.Function2 as TagClickCallback
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import app.session.SessionManager2
import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.main.cast_tv.CastTVViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/** Factory function for com.garreno.app.ui.main.cast_tv.CastTVViewModel */
internal object ViewModelFactory12 : Lambda<Any>(2), TagClickCallback<Scope, DefinitionParameters, Any> {
  /**
   * Arguments are evaluated left to right, UserRepository first and SessionManager2 second. Their
   * order must follow the constructor's parameter positions.
   */
  override operator fun invoke(_scope: Scope, params: DefinitionParameters): Any =
      CastTVViewModel(_scope.d(null, UserRepository::class, null),
          _scope.d(null, SessionManager2::class, null))
}
