/*
 * Suspending effect body that awaits viewModel.loadRanking and does nothing else.
 */
package br.com.alvebex.gamification.ranking.ui.views

import br.com.alvebex.gamification.ranking.viewmodel.RankingViewModel

suspend fun RankingScreenEffect(viewModel: RankingViewModel) {
    viewModel.loadRanking()
}
