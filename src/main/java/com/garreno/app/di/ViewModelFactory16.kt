/*
 * Builds a SimpleViewModel, the import alias for settings.SettingsViewModel, through a stateless
 * singleton function. The function takes a Scope and a ParametersHolder.
 */
package com.garreno.app.di

import settings.SettingsViewModel as SimpleViewModel
import kotlin.Function2 as TagClickCallback
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/**
 * Factory function for simple.SimpleViewModel
 */
internal object ViewModelFactory16 : Lambda<Any>(2), TagClickCallback<Scope, DefinitionParameters, Any> {
  /**
   * No argument is drawn from the scope. Each call returns a new instance typed as Any.
   */
  override operator fun invoke(_scope: Scope, params: DefinitionParameters): Any =
      SimpleViewModel()
}
