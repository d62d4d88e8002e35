package com.garreno.app.di

import org.koin.core.parameter.ParametersHolder
import com.garreno.app.repository.ProductsRepository
import com.garreno.app.ui.lesson.pdf_reader.PDFReaderViewModel
import com.garreno.app.utils.download.PdfDownloader
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/** Factory function for com.garreno.app.ui.lesson.pdf_reader.PDFReaderViewModel */
internal object ViewModelFactory17 : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
  /**
   * PDFReaderViewModel takes PdfDownloader before ProductsRepository, the reverse of
   * ProductDetailViewModel's order. Keep it this way when editing.
   */
  override operator fun invoke(_scope: Scope, params: ParametersHolder): Any =
      PDFReaderViewModel(_scope.get(
          PdfDownloader::class), _scope.get(
          ProductsRepository::class))
}
