/*
 * Loads the ranking and its rules from the repository in the view model's scope and exposes them,
 * with request status, as read-only state flows. Each load sets the shared loading flag, stores
 * the body only on a successful response, then writes its own success and error flags and clears
 * loading. The setters are public, so the stored ranking and rules can also be replaced directly.
 */
package br.com.alvebex.gamification.ranking.viewmodel

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garreno.app.domain.ranking.model.RankingResponse
import com.garreno.app.domain.ranking.model.RankingRule
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.RankingRepository
import state.RankingState

class RankingViewModel (
    private val rankingRepository: RankingRepository,
) : ViewModel() {
    private val _stateFlow = MutableStateFlow(RankingState())
    val stateFlow: StateFlow<RankingState>
        get() = _stateFlow.asStateFlow()

    private val _rankingResponse = MutableStateFlow<RankingResponse?>(null)
    val rankingResponse: StateFlow<RankingResponse?>
        get() = _rankingResponse.asStateFlow()

    /**
     * Starts as an empty list, so collectors see no rules until a successful load.
     */
    private val _rules = MutableStateFlow(SnapshotStateList<RankingRule>())
    val rules: StateFlow<SnapshotStateList<RankingRule>>
        get() = _rules.asStateFlow()

    fun getRanking() = viewModelScope.launch {
        _stateFlow.update { it.copy(isLoading = true) }
        val response = rankingRepository.getRanking()
        if (response.isSuccessful) {
            // The body may be null even on success, and it then clears any earlier ranking.
            setRanking(response.body())
        }
        _stateFlow.update { res ->
            res.copy(
                isSuccess = response.isSuccessful, isError = !response.isSuccessful, isLoading = false
            )
        }
    }

    fun getRankingRules() = viewModelScope.launch {
        _stateFlow.update { it.copy(isLoading = true) }
        val response = rankingRepository.getRules()
        val list = response.body()
        // A successful response with a null body leaves the earlier rules in place yet still
        // reports success.
        if (response.isSuccessful && list != null) {
            val rules = SnapshotStateList<RankingRule>()
            rules.addAll(list)
            setRules(rules)
        }
        _stateFlow.update { res ->
            res.copy(
                isRulesSuccess = response.isSuccessful, isRulesError = !response.isSuccessful, isLoading = false
            )
        }
    }

    fun setRanking(ranking: RankingResponse?) {
        _rankingResponse.value = ranking
    }

    fun setRules(rules: SnapshotStateList<RankingRule>) {
        _rules.value = rules
    }
}
