/*
 * Builds a DownloadsSeenLessonViewModel through a stateless singleton two-argument function. It
 * takes a Koin Scope and ParametersHolder and returns the result typed as Any.
 */
package com.garreno.app.di

import kotlin.Function2 as TagClickCallback
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import com.garreno.app.repository.ProductsRepository
import com.garreno.app.ui.main.downloads.downloads_by_product.DownloadsSeenLessonViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/**
 * Factory function for
 * com.garreno.app.ui.main.downloads.downloads_by_product.DownloadsSeenLessonViewModel
 */
internal object ViewModelFactory24 : Lambda<Any>(2), TagClickCallback<Scope, DefinitionParameters, Any> {
  /**
   * The only constructor argument comes from calling d on the scope with ProductsRepository::class
   * between two nulls. A fresh instance is made per call.
   */
  override operator fun invoke(_scope: Scope, params: DefinitionParameters): Any =
      DownloadsSeenLessonViewModel(_scope.d(null,
          ProductsRepository::class, null))
}
