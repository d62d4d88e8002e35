/*
 * Builds a GetLessonViewModel from three values obtained through the Koin Scope. The stateless
 * singleton object has two parameters and returns the result as Any.
 */
package com.garreno.app.di

import kotlin.Function2 as TagClickCallback
import androidx.lifecycle.SavedStateHandle
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import app.session.SessionManager2
import com.garreno.app.repository.ProductsRepository
import com.garreno.app.ui.lesson.get_lesson.GetLessonViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/** Factory function for com.garreno.app.ui.lesson.get_lesson.GetLessonViewModel */
internal object ViewModelFactory29 : Lambda<Any>(2), TagClickCallback<Scope, DefinitionParameters, Any> {
  /**
   * The d calls run left to right: ProductsRepository, then SessionManager2, then
   * SavedStateHandle. Reordering them would break the match with the constructor's parameter
   * types.
   */
  override operator fun invoke(_scope: Scope, params: DefinitionParameters): Any =
      GetLessonViewModel(_scope.d(null, ProductsRepository::class, null),
          _scope.d(null, SessionManager2::class, null), _scope.d(null,
          SavedStateHandle::class, null))
}
