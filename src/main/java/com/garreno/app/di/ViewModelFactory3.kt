/*
 * Builds a SplashViewModel, imported from app.ui.splash, through a stateless singleton function.
 * It takes a Koin Scope and ParametersHolder.
 */
package com.garreno.app.di

import kotlin.Function2 as TagClickCallback
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import app.ui.splash.SplashViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/** Factory function for splash.SplashViewModel */
internal object ViewModelFactory3 : Lambda<Any>(2), TagClickCallback<Scope, DefinitionParameters, Any> {
  /**
   * Nothing is drawn from the scope. Each call returns a new instance typed as Any.
   */
  override operator fun invoke(_scope: Scope, params: DefinitionParameters): Any = SplashViewModel()
}
