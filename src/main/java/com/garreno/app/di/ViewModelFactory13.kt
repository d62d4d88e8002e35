/*
 * Builds a ProductDetailViewModel from three values obtained through the Koin Scope. The stateless
 * singleton object has two parameters and returns the result as Any.
 */
package com.garreno.app.di

import kotlin.Function2 as TagClickCallback
import androidx.lifecycle.SavedStateHandle
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import com.garreno.app.repository.ProductsRepository
import com.garreno.app.ui.main.product_detail.ProductDetailViewModel
import com.garreno.app.utils.download.PdfDownloader
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/** Factory function for com.garreno.app.ui.main.product_detail.ProductDetailViewModel */
internal object ViewModelFactory13 : Lambda<Any>(2), TagClickCallback<Scope, DefinitionParameters, Any> {
  /**
   * The three d calls run in order: ProductsRepository, then PdfDownloader, then SavedStateHandle.
   * Reordering them would break the match with the constructor's parameter types.
   */
  override operator fun invoke(_scope: Scope, params: DefinitionParameters): Any =
      ProductDetailViewModel(_scope.d(null,
          ProductsRepository::class, null), _scope.d(null,
          PdfDownloader::class, null), _scope.d(null,
          SavedStateHandle::class, null))
}
