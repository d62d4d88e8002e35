package com.garreno.app.di

import callbacks.TagClickCallback
import app.di.params.DefinitionParameters
import splash.SplashViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/** Factory function for splash.SplashViewModel */
internal object ViewModelFactory3 : Lambda<Any>(2), TagClickCallback<Scope, DefinitionParameters, Any> {
  /**
   * SplashViewModel needs no arguments, and each call returns a new instance.
   */
  override operator fun invoke(_scope: Scope, params: DefinitionParameters): Any = SplashViewModel()
}
