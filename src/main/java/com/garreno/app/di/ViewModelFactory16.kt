package com.garreno.app.di

import simple.SimpleViewModel
import callbacks.TagClickCallback
import app.di.params.DefinitionParameters
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/**
 * Factory function for simple.SimpleViewModel
 */
internal object ViewModelFactory16 : Lambda<Any>(2), TagClickCallback<Scope, DefinitionParameters, Any> {
  /**
   * SimpleViewModel takes no constructor arguments, so nothing is read from the scope.
   */
  override operator fun invoke(_scope: Scope, params: DefinitionParameters): Any =
      SimpleViewModel()
}
