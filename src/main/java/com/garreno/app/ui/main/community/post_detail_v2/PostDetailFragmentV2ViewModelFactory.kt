/*
 * Builds PostDetailViewModelV2 through Koin in the ViewModelStore of whatever the owner producer
 * returns, using the fragment's default creation extras and its Koin scope.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import org.koin.core.annotation.KoinInternalApi
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

@OptIn(KoinInternalApi::class)
class PostDetailFragmentV2ViewModelFactory(
    private val fragment: Fragment,
    private val owner: () -> Any,
) : () -> Any {
    override fun invoke(): Any {
        val ownerProducer = owner
        // The owner must be a ViewModelStoreOwner, or this cast throws ClassCastException.
        return resolveViewModel(
            PostDetailViewModelV2::class,
            (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore,
            extras = fragment.defaultViewModelCreationExtras,
            scope = fragment.getKoinScope()
        )
    }
}
