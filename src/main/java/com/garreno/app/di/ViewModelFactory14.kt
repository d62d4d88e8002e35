/*
 * Builds a LessonDetailViewModel through a stateless singleton two-argument function. It takes a
 * Koin Scope and ParametersHolder and returns the instance typed as Any.
 */
package com.garreno.app.di

import kotlin.Function2 as TagClickCallback
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import app.session.SessionManager2
import com.garreno.app.repository.ProductsRepository
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/** Factory function for com.garreno.app.ui.lesson.lesson_detail.LessonDetailViewModel */
internal object ViewModelFactory14 : Lambda<Any>(2), TagClickCallback<Scope, DefinitionParameters, Any> {
  /**
   * Each call constructs a new instance. The ProductsRepository value is evaluated before the
   * SessionManager2 value, matching the constructor's parameter order.
   */
  override operator fun invoke(_scope: Scope, params: DefinitionParameters): Any =
      LessonDetailViewModel(_scope.d(null,
          ProductsRepository::class, null), _scope.d(null,
          SessionManager2::class, null))
}
