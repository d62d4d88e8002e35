/*
 * Builds a NotificationsViewModel. The object is a stateless singleton two-argument function with
 * the shape of a Koin definition: it takes a Scope and a ParametersHolder and returns the new
 * instance typed as Any.
 */
package com.garreno.app.di

import kotlin.Function2 as TagClickCallback
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import com.garreno.app.repository.CommunityRepository
import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.main.notifications.NotificationsViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/** Factory function for com.garreno.app.ui.main.notifications.NotificationsViewModel */
internal object ViewModelFactory10 : Lambda<Any>(2), TagClickCallback<Scope, DefinitionParameters, Any> {
  /**
   * Every call constructs a fresh instance. The UserRepository result is evaluated first and the
   * CommunityRepository result second, matching the constructor's parameter order.
   */
  override operator fun invoke(_scope: Scope, params: DefinitionParameters): Any =
      NotificationsViewModel(_scope.d(null,
          UserRepository::class, null), _scope.d(null,
          CommunityRepository::class, null))
}
