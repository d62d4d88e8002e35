package com.garreno.app.di

import androidx.lifecycle.SavedStateHandle
import org.koin.core.parameter.ParametersHolder
import com.garreno.app.repository.ProductsRepository
import com.garreno.app.ui.main.product_detail.ProductDetailViewModel
import com.garreno.app.utils.download.PdfDownloader
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/** Factory function for com.garreno.app.ui.main.product_detail.ProductDetailViewModel */
internal object ViewModelFactory13 : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
  /**
   * Passes three arguments in the constructor's order: ProductsRepository, PdfDownloader, then
   * SavedStateHandle. Keep that order when adding or removing one.
   */
  override operator fun invoke(_scope: Scope, params: ParametersHolder): Any =
      ProductDetailViewModel(_scope.get(
          ProductsRepository::class), _scope.get(
          PdfDownloader::class), _scope.get(
          SavedStateHandle::class))
}
