/*
 * Resolves LessonDetailViewModel through Koin. The instance lives in the view-model store of
 * whichever fragment the owner supplier returns, while creation extras and the Koin scope come
 * from the wrapped fragment.
 */
package com.garreno.app.ui.lesson.lesson_detail

import androidx.fragment.app.Fragment
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

class LessonDetailViewModelProvider(
    private val fragment: Fragment,
    private val ownerProvider: () -> Fragment,
) : () -> LessonDetailViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): LessonDetailViewModel {
        // The owner is asked on each call, so the store follows the supplier's current answer.
        val viewModelStore = ownerProvider().viewModelStore
        val extras = fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            LessonDetailViewModel::class,
            viewModelStore,
            extras = extras,
            scope = scope
        )
    }
}
