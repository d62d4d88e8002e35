/*
 * Builds a QuizViewModel through a stateless singleton two-argument function. It takes a Koin
 * Scope and ParametersHolder and returns the instance typed as Any.
 */
package com.garreno.app.di

import kotlin.Function2 as TagClickCallback
import androidx.lifecycle.SavedStateHandle
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import com.garreno.app.repository.ProductsRepository
import com.garreno.app.ui.lesson.quiz.QuizViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/** Factory function for com.garreno.app.ui.lesson.quiz.QuizViewModel */
internal object ViewModelFactory27 : Lambda<Any>(2), TagClickCallback<Scope, DefinitionParameters, Any> {
  /**
   * ProductsRepository is evaluated first and SavedStateHandle second. This order must follow the
   * constructor's parameter positions.
   */
  override operator fun invoke(_scope: Scope, params: DefinitionParameters): Any =
      QuizViewModel(_scope.d(null, ProductsRepository::class, null),
          _scope.d(null, SavedStateHandle::class, null))
}
