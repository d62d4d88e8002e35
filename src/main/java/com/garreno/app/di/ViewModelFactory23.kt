/*
 * Builds a DownloadsViewModel through a stateless singleton two-argument function. It takes a Koin
 * Scope and ParametersHolder and returns the result typed as Any.
 */
package com.garreno.app.di

import kotlin.Function2 as TagClickCallback
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import downloads.DownloadsViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/** Factory function for downloads.DownloadsViewModel */
internal object ViewModelFactory23 : Lambda<Any>(2), TagClickCallback<Scope, DefinitionParameters, Any> {
  /**
   * The constructor takes no arguments, so nothing is drawn from the scope. Each call makes a new
   * instance.
   */
  override operator fun invoke(_scope: Scope, params: DefinitionParameters): Any =
      DownloadsViewModel()
}
