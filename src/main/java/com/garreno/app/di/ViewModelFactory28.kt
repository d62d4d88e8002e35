package com.garreno.app.di

import org.koin.core.parameter.ParametersHolder
import com.garreno.app.repository.CommunityRepository
import com.garreno.app.ui.main.community.live.LiveViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/** Factory function for com.garreno.app.ui.main.community.live.LiveViewModel */
internal object ViewModelFactory28 : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
  /**
   * LiveViewModel depends only on CommunityRepository. A new instance is created on every invoke.
   */
  override operator fun invoke(_scope: Scope, params: ParametersHolder): Any =
      LiveViewModel(_scope.get(CommunityRepository::class))
}
