package com.garreno.app.di

import androidx.lifecycle.SavedStateHandle
import org.koin.core.parameter.ParametersHolder
import com.garreno.app.repository.ProductsRepository
import com.garreno.app.ui.lesson.quiz.QuizViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/** Factory function for com.garreno.app.ui.lesson.quiz.QuizViewModel */
internal object ViewModelFactory27 : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
  /**
   * QuizViewModel receives ProductsRepository first and SavedStateHandle second, in the
   * constructor's order. A new instance is created on each call.
   */
  override operator fun invoke(_scope: Scope, params: ParametersHolder): Any =
      QuizViewModel(_scope.get(ProductsRepository::class),
          _scope.get(SavedStateHandle::class))
}
