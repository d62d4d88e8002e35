/*
 * Builds a PDFReaderViewModel through a stateless singleton two-argument function. It takes a Koin
 * Scope and ParametersHolder and returns the instance typed as Any.
 */
package com.garreno.app.di

import kotlin.Function2 as TagClickCallback
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import com.garreno.app.repository.ProductsRepository
import com.garreno.app.ui.lesson.pdf_reader.PDFReaderViewModel
import com.garreno.app.utils.download.PdfDownloader
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/** Factory function for com.garreno.app.ui.lesson.pdf_reader.PDFReaderViewModel */
internal object ViewModelFactory17 : Lambda<Any>(2), TagClickCallback<Scope, DefinitionParameters, Any> {
  /**
   * PdfDownloader is passed first and ProductsRepository second, which is the reverse of the
   * ProductDetailViewModel factory. The order must follow this constructor's own parameter
   * positions.
   */
  override operator fun invoke(_scope: Scope, params: DefinitionParameters): Any =
      PDFReaderViewModel(_scope.d(null,
          PdfDownloader::class, null), _scope.d(null,
          ProductsRepository::class, null))
}
