package com.garreno.app.di

import androidx.lifecycle.SavedStateHandle
import org.koin.core.parameter.ParametersHolder
import com.garreno.app.repository.FilesRepository
import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.main.edit_profile.EditProfileViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/** Factory function for com.garreno.app.ui.main.edit_profile.EditProfileViewModel */
internal object ViewModelFactory20 : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
  /**
   * EditProfileViewModel gets three arguments in constructor order: UserRepository,
   * FilesRepository, then SavedStateHandle. A new instance is built on each call.
   */
  override operator fun invoke(_scope: Scope, params: ParametersHolder): Any =
      EditProfileViewModel(_scope.get(UserRepository::class),
          _scope.get(FilesRepository::class), _scope.get(
          SavedStateHandle::class))
}
