package com.garreno.app.di

import org.koin.core.parameter.ParametersHolder
import app.session.SessionManager2
import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.main.cast_tv.CastTVViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/** Factory function for com.garreno.app.ui.main.cast_tv.CastTVViewModel */
internal object ViewModelFactory12 : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
  /**
   * The arity of 2 given to Lambda matches this two-argument invoke. UserRepository comes before
   * SessionManager2, in the constructor's order.
   */
  override operator fun invoke(_scope: Scope, params: ParametersHolder): Any =
      CastTVViewModel(_scope.get(UserRepository::class),
          _scope.get(SessionManager2::class))
}
