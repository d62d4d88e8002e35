/*
 * Builds the class imported as MySubscriptionViewModel under the alias MySubscriptionsViewModel,
 * so the type this definition produces is MySubscriptionViewModel. invoke resolves UserRepository
 * from the scope and ignores the parameters.
 */
package com.garreno.app.di

import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.main.profile.my_subscriptions.MySubscriptionViewModel as MySubscriptionsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MySubscriptionsViewModelDefinition : Function2<Scope, ParametersHolder,
        MySubscriptionsViewModel> {
    override operator fun invoke(scope: Scope, parameterSet: ParametersHolder):
            MySubscriptionsViewModel
        = MySubscriptionsViewModel(
        scope.get<UserRepository>(),
    )
}
