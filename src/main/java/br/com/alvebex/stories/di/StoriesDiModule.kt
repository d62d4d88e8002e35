/*
 * Declares two Koin modules: a single shared StoriesRepository and a StoryViewModel, each
 * resolving its constructor argument with get().
 */
package br.com.alvebex.stories.di

import br.com.alvebex.stories.viewmodel.StoryViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import repository.StoriesRepository

val storiesModule = module {
    single { StoriesRepository(get()) }
}

val storiesViewModelModule = module {
    viewModel { StoryViewModel(get()) }
}
