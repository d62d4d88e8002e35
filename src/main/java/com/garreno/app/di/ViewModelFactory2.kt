/*
 * Builds a PspdfViewModel, the import alias for com.garreno.app.ui.pspdf.PSPDFViewModel, through a
 * stateless singleton two-argument function. It takes a Koin Scope and ParametersHolder.
 */
package com.garreno.app.di

import kotlin.Function2 as TagClickCallback
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import com.garreno.app.repository.ProductsRepository
import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.pspdf.PSPDFViewModel as PspdfViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/** Factory function for com.garreno.app.ui.pspdf.PspdfViewModel */
internal object ViewModelFactory2 : Lambda<Any>(2), TagClickCallback<Scope, DefinitionParameters, Any> {
  /**
   * ProductsRepository is evaluated before UserRepository. Both come from d calls on the scope,
   * and the new instance is returned typed as Any.
   */
  override operator fun invoke(_scope: Scope, params: DefinitionParameters): Any =
      PspdfViewModel(_scope.d(null, ProductsRepository::class, null),
          _scope.d(null, UserRepository::class, null))
}
