package com.garreno.app.di

import org.koin.core.parameter.ParametersHolder
import com.garreno.app.repository.CommunityRepository
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailViewModelV2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/**
 * Factory function for
 * com.garreno.app.ui.main.community.post_detail_v2.PostDetailViewModelV2
 */
internal object ViewModelFactory26 : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
  /**
   * PostDetailViewModelV2 takes only CommunityRepository. Any added constructor parameter must
   * gain a matching argument here.
   */
  override operator fun invoke(_scope: Scope, params: ParametersHolder): Any =
      PostDetailViewModelV2(_scope.get(CommunityRepository::class
          ))
}
