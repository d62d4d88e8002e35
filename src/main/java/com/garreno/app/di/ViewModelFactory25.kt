/*
 * Builds an EmailConfirmationViewModel through a stateless singleton two-argument function. It
 * takes a Koin Scope and ParametersHolder and returns the instance typed as Any.
 */
package com.garreno.app.di

import kotlin.Function2 as TagClickCallback
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.main.email_confirmation.EmailConfirmationViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/**
 * Factory function for com.garreno.app.ui.main.email_confirmation.EmailConfirmationViewModel
 */
internal object ViewModelFactory25 : Lambda<Any>(2), TagClickCallback<Scope, DefinitionParameters, Any> {
  /**
   * The single constructor argument is the result of calling d on the scope with
   * UserRepository::class between two nulls. Each call builds a new instance.
   */
  override operator fun invoke(_scope: Scope, params: DefinitionParameters): Any =
      EmailConfirmationViewModel(_scope.d(null, UserRepository::class,
          null))
}
