package com.garreno.app.di

import org.koin.core.parameter.ParametersHolder
import app.session.SessionManager2
import com.garreno.app.repository.ProductsRepository
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/** Factory function for com.garreno.app.ui.lesson.lesson_detail.LessonDetailViewModel */
internal object ViewModelFactory14 : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
  /**
   * LessonDetailViewModel receives ProductsRepository, then SessionManager2. A new constructor
   * parameter needs a matching argument added here.
   */
  override operator fun invoke(_scope: Scope, params: ParametersHolder): Any =
      LessonDetailViewModel(_scope.get(
          ProductsRepository::class), _scope.get(
          SessionManager2::class))
}
