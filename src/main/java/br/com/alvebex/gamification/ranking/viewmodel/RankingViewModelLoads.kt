@file:JvmName("RankingViewModelLoads")

package br.com.alvebex.gamification.ranking.viewmodel

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * The coroutine bodies that RankingViewModel.loadRanking and loadRankingRules launch. Loading is
 * set first; success or error follows the response, and a body replaces the shown data.
 */
fun getRanking(viewModel: RankingViewModel): suspend CoroutineScope.() -> Unit = {
    val state = RankingViewModel.getStateFlow(viewModel)
    state.update { it.copy(isLoading = true) }
    val response = RankingViewModel.getRankingRepository(viewModel).getRanking()
    if (response.isSuccessful) viewModel.ranking = response.body()
    state.update { it.copy(isSuccess = response.isSuccessful, isError = !response.isSuccessful, isLoading = false) }
}

fun getRankingRules(viewModel: RankingViewModel): suspend CoroutineScope.() -> Unit = {
    val state = RankingViewModel.getStateFlow(viewModel)
    state.update { it.copy(isLoading = true) }
    val response = RankingViewModel.getRankingRepository(viewModel).getRules()
    val list = response.body()
    if (response.isSuccessful && list != null) viewModel.rules = SnapshotStateList<com.garreno.app.domain.ranking.model.RankingRule>().apply { addAll(list) }
    // The rules screen reads the same success and error flags as the ranking screen.
    state.update { it.copy(isSuccess = response.isSuccessful, isError = !response.isSuccessful, isLoading = false) }
}
