package com.garreno.app.di

import org.koin.core.parameter.ParametersHolder
import com.garreno.app.ui.main.product_detail.web_videoplayer.WebVideoPlayerViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/**
 * Factory function for com.garreno.app.ui.main.product_detail.web_videoplayer.WebVideoPlayerViewModel
 */
internal object ViewModelFactory22 : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
  /**
   * WebVideoPlayerViewModel has a no-argument constructor here. Every invoke still returns a
   * separate new instance.
   */
  override operator fun invoke(_scope: Scope, params: ParametersHolder): Any =
      WebVideoPlayerViewModel()
}
