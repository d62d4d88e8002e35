/*
 * Builds a LiveViewModel through a stateless singleton two-argument function. It takes a Koin
 * Scope and ParametersHolder and returns the result typed as Any.
 */
package com.garreno.app.di

import kotlin.Function2 as TagClickCallback
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import com.garreno.app.repository.CommunityRepository
import com.garreno.app.ui.main.community.live.LiveViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/** Factory function for com.garreno.app.ui.main.community.live.LiveViewModel */
internal object ViewModelFactory28 : Lambda<Any>(2), TagClickCallback<Scope, DefinitionParameters, Any> {
  /**
   * The single constructor argument comes from calling d on the scope with
   * CommunityRepository::class between two nulls. Each call builds a new instance.
   */
  override operator fun invoke(_scope: Scope, params: DefinitionParameters): Any =
      LiveViewModel(_scope.d(null, CommunityRepository::class, null))
}
