/*
 * Builds a ChangePasswordViewModel through a stateless singleton two-argument function. It takes a
 * Koin Scope and ParametersHolder and returns the result typed as Any.
 */
package com.garreno.app.di

import kotlin.Function2 as TagClickCallback
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.main.change_password.ChangePasswordViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/**
 * Factory function for com.garreno.app.ui.main.change_password.ChangePasswordViewModel
 */
internal object ViewModelFactory18 : Lambda<Any>(2), TagClickCallback<Scope, DefinitionParameters, Any> {
  /**
   * The single constructor argument comes from calling d on the scope with UserRepository::class
   * between two nulls. A fresh instance is made on each call.
   */
  override operator fun invoke(_scope: Scope, params: DefinitionParameters): Any =
      ChangePasswordViewModel(_scope.d(null, UserRepository::class, null))
}
