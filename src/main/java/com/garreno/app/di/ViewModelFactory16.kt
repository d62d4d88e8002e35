package com.garreno.app.di

import settings.SettingsViewModel
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/**
 * Factory function for settings.SettingsViewModel
 */
internal object ViewModelFactory16 : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
  /**
   * SettingsViewModel takes no constructor arguments, so nothing is read from the scope.
   */
  override operator fun invoke(_scope: Scope, params: ParametersHolder): Any =
      SettingsViewModel()
}
