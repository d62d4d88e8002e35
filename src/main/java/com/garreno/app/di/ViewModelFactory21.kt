/*
 * Builds an AudioPlayerViewModel through a stateless singleton two-argument function. It takes a
 * Koin Scope and ParametersHolder and returns the result typed as Any.
 */
package com.garreno.app.di

import kotlin.Function2 as TagClickCallback
import app.audioplayer.AudioPlayerViewModel
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/** Factory function for app.audioplayer.AudioPlayerViewModel */
internal object ViewModelFactory21 : Lambda<Any>(2), TagClickCallback<Scope, DefinitionParameters, Any> {
  /**
   * No constructor argument is drawn from the scope. Each call makes a new instance.
   */
  override operator fun invoke(_scope: Scope, params: DefinitionParameters): Any =
      AudioPlayerViewModel()
}
