/*
 * View model for the ranking screen. It holds Compose snapshot state for the current ranking and
 * the rule list, plus a MutableStateFlow of RankingUiState exposed read-only through getUiState.
 * loadRanking and loadRankingRules start coroutines in the view model scope and return at once.
 * Each coroutine body is built by RankingViewModelLoads from this instance. The static
 * getRankingRepository and getStateFlow accessors give such code access to the private repository
 * and the writable flow. Values pushed into that flow are what collectors of getUiState observe.
 */
package br.com.alvebex.gamification.ranking.viewmodel;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.garreno.app.domain.ranking.model.RankingResponse;
import com.garreno.app.domain.ranking.model.RankingRule;

import repository.RankingRepository;
import uistate.RankingUiState;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.StateFlow;

public final class RankingViewModel extends ViewModel {

    private final RankingRepository rankingRepository;

    private final MutableStateFlow<RankingUiState> stateFlow;

    private final StateFlow<RankingUiState> uiState;

    /**
     * Starts null until setRanking is called. With the structural equality policy, assigning a
     * RankingResponse equal to the current one is not treated as a change.
     */
    private final MutableState<RankingResponse> rankingState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());

    /**
     * Not final, because setRules swaps the whole list. A caller still holding the list from an
     * earlier getRules call will not see the replacement.
     */
    private SnapshotStateList<RankingRule> rulesState = new SnapshotStateList<>();

    public RankingViewModel(RankingRepository rankingRepository) {
        this.rankingRepository = rankingRepository;
        // All five flags of the initial state are false. uiState wraps this same flow, so it
        // starts from this value.
        MutableStateFlow<RankingUiState> initialState = StateFlowKt.MutableStateFlow(new RankingUiState(false, false, false, false, false));
        this.stateFlow = initialState;
        this.uiState = FlowKt.asStateFlow(initialState);
    }

    public final RankingResponse getRanking() {
        return (RankingResponse) this.rankingState.getValue();
    }

    public final void setRanking(RankingResponse ranking) {
        this.rankingState.setValue(ranking);
    }

    /**
     * Static accessor that hands code outside the class the private repository of a given
     * instance.
     */
    public static final RankingRepository getRankingRepository(RankingViewModel rankingViewModel) {
        return rankingViewModel.rankingRepository;
    }

    public static final MutableStateFlow<RankingUiState> getStateFlow(RankingViewModel rankingViewModel) {
        return rankingViewModel.stateFlow;
    }

    public final void loadRanking() {
        // Returns without waiting; RankingViewModelLoads.getRanking receives this view model and does
        // the fetch.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, RankingViewModelLoads.getRanking(this));
    }


    /**
     * Launches a coroutine in the view model scope that fetches the ranking rules.
     */
    public final void loadRankingRules() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, RankingViewModelLoads.getRankingRules(this));
    }

    public final SnapshotStateList<RankingRule> getRules() {
        return this.rulesState;
    }

    /**
     * Read-only view of the UI state.
     *
     * @see RankingUiState
     */
    public final StateFlow<RankingUiState> getUiState() {
        return this.uiState;
    }

    /**
     * Replaces the list reference rather than copying elements, so the caller's list becomes the
     * live state.
     */
    public final void setRules(SnapshotStateList<RankingRule> rules) {
        this.rulesState = rules;
    }
}
