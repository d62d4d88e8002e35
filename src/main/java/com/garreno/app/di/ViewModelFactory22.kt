/*
 * Builds a WebVideoPlayerViewModel through a stateless singleton two-argument function. It takes a
 * Koin Scope and ParametersHolder and returns the result typed as Any, so callers must cast it.
 */
package com.garreno.app.di

import kotlin.Function2 as TagClickCallback
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import com.garreno.app.ui.main.product_detail.web_videoplayer.WebVideoPlayerViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/**
 * Factory function for com.garreno.app.ui.main.product_detail.web_videoplayer.WebVideoPlayerViewModel
 */
internal object ViewModelFactory22 : Lambda<Any>(2), TagClickCallback<Scope, DefinitionParameters, Any> {
  /**
   * No scope lookups are made. Each call returns a newly constructed instance.
   */
  override operator fun invoke(_scope: Scope, params: DefinitionParameters): Any =
      WebVideoPlayerViewModel()
}
