/*
 * Builds a PostDetailViewModelV2 through a stateless singleton two-argument function. It takes a
 * Koin Scope and ParametersHolder and returns the result typed as Any, so callers must cast it.
 */
package com.garreno.app.di

import kotlin.Function2 as TagClickCallback
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import com.garreno.app.repository.CommunityRepository
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailViewModelV2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/**
 * Factory function for
 * com.garreno.app.ui.main.community.post_detail_v2.PostDetailViewModelV2
 */
internal object ViewModelFactory26 : Lambda<Any>(2), TagClickCallback<Scope, DefinitionParameters, Any> {
  /**
   * The only constructor argument comes from calling d on the scope with
   * CommunityRepository::class between two nulls. A new instance is made per call.
   */
  override operator fun invoke(_scope: Scope, params: DefinitionParameters): Any =
      PostDetailViewModelV2(_scope.d(null, CommunityRepository::class,
          null))
}
