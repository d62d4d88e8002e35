package com.garreno.app.di

import org.koin.core.parameter.ParametersHolder
import com.garreno.app.repository.ProductsRepository
import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.pspdf.PSPDFViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/** Factory function for com.garreno.app.ui.pspdf.PSPDFViewModel */
internal object ViewModelFactory2 : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
  /**
   * PSPDFViewModel takes ProductsRepository first and UserRepository second. Keep the arguments
   * aligned with that constructor order.
   */
  override operator fun invoke(_scope: Scope, params: ParametersHolder): Any =
      PSPDFViewModel(_scope.get(ProductsRepository::class),
          _scope.get(UserRepository::class))
}
