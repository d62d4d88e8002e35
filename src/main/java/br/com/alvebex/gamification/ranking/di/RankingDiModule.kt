/*
 * Koin definitions for ranking: one shared repository built on the Api, plus a view model factory.
 */
package br.com.alvebex.gamification.ranking.di

import br.com.alvebex.gamification.ranking.viewmodel.RankingViewModel
import com.garreno.app.api.Api
import repository.RankingRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val rankingModule = module {
    single {
        RankingRepository(
            api = get(Api::class)
        )
    }
}

// Módulos do ViewModel para o contexto do Ranking
val rankingViewModelModule = module {
    // Each request builds a new view model whose argument get() resolves by type.
    viewModel {
        RankingViewModel(
            get()
        )
    }
}
