package com.garreno.app.di

import org.koin.core.parameter.ParametersHolder
import app.ui.splash.SplashViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/** Factory function for app.ui.splash.SplashViewModel */
internal object ViewModelFactory3 : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
  /**
   * SplashViewModel needs no arguments, and each call returns a new instance.
   */
  override operator fun invoke(_scope: Scope, params: ParametersHolder): Any = SplashViewModel()
}
