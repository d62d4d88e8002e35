package com.garreno.app.di

import app.audioplayer.AudioPlayerViewModel
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/** Factory function for app.audioplayer.AudioPlayerViewModel */
internal object ViewModelFactory21 : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
  /**
   * AudioPlayerViewModel is built with no arguments, so each call needs nothing from the scope.
   */
  override operator fun invoke(_scope: Scope, params: ParametersHolder): Any =
      AudioPlayerViewModel()
}
