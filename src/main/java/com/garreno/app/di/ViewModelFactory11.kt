/*
 * Builds a TermsViewModel through a stateless singleton two-argument function. It takes a Koin
 * Scope and ParametersHolder and returns the result typed as Any, so callers must cast it.
 */
package com.garreno.app.di

import kotlin.Function2 as TagClickCallback
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.terms.TermsViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/** Factory function for com.garreno.app.ui.terms.TermsViewModel */
internal object ViewModelFactory11 : Lambda<Any>(2), TagClickCallback<Scope, DefinitionParameters, Any> {
  /**
   * The single constructor argument is the result of calling d on the scope with
   * UserRepository::class between two nulls.
   */
  override operator fun invoke(_scope: Scope, params: DefinitionParameters): Any =
      TermsViewModel(_scope.d(null, UserRepository::class, null))
}
