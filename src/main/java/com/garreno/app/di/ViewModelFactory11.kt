package com.garreno.app.di

import org.koin.core.parameter.ParametersHolder
import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.terms.TermsViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/** Factory function for com.garreno.app.ui.terms.TermsViewModel */
internal object ViewModelFactory11 : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
  /**
   * Returns a new TermsViewModel on each call. The result is typed as Any, so callers cast it
   * themselves.
   */
  override operator fun invoke(_scope: Scope, params: ParametersHolder): Any =
      TermsViewModel(_scope.get(UserRepository::class))
}
