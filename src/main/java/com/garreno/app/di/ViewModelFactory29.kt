package com.garreno.app.di

import androidx.lifecycle.SavedStateHandle
import org.koin.core.parameter.ParametersHolder
import app.session.SessionManager2
import com.garreno.app.repository.ProductsRepository
import com.garreno.app.ui.lesson.get_lesson.GetLessonViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/** Factory function for com.garreno.app.ui.lesson.get_lesson.GetLessonViewModel */
internal object ViewModelFactory29 : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
  /**
   * GetLessonViewModel takes ProductsRepository, SessionManager2, then SavedStateHandle, in that
   * constructor order. Reordering them passes a value into the wrong parameter.
   */
  override operator fun invoke(_scope: Scope, params: ParametersHolder): Any =
      GetLessonViewModel(_scope.get(ProductsRepository::class),
          _scope.get(SessionManager2::class), _scope.get(
          SavedStateHandle::class))
}
