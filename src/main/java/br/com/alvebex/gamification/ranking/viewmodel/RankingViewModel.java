package br.com.alvebex.gamification.ranking.viewmodel;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.l_2;
import androidx.compose.runtime.snapshots.h_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.o_2;

import com.garreno.app.domain.ranking.model.RankingResponse;

import repository.RankingRepository;
import uistate.RankingUiState;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Ranking screen state. The loading work runs in coroutines started from this view model.
 */
public final class RankingViewModel extends ViewModel {

    private final RankingRepository rankingRepository;

    private final MutableStateFlow stateFlow;

    private final StateFlow uiState;

    /**
     * Backs getRanking and setRanking; the stored value is cast to RankingResponse on every read.
     */
    private final ParcelableSnapshotMutableState rankingState = l_2.x(null);

    private h_2 rulesState = new h_2();

    public RankingViewModel(RankingRepository rankingRepository) {
        this.rankingRepository = rankingRepository;
        // All five RankingUiState flags start false until a load updates the state.
        MutableStateFlow initialState = kotlinx.coroutines.flow.h_2.b(new RankingUiState(false, false, false, false, false));
        this.stateFlow = initialState;
        // Callers get uiState; updates go through stateFlow, which the coroutine bodies reach via
        // getStateFlow.
        this.uiState = kotlinx.coroutines.flow.h_2.h(initialState);
    }

    public final RankingResponse getRanking() {
        return (RankingResponse) this.rankingState.getValue();
    }

    public final void setRanking(RankingResponse ranking) {
        this.rankingState.setValue(ranking);
    }

    public static final RankingRepository getRankingRepository(RankingViewModel rankingViewModel) {
        return rankingViewModel.rankingRepository;
    }

    public static final MutableStateFlow getStateFlow(RankingViewModel rankingViewModel) {
        return rankingViewModel.stateFlow;
    }

    public final void loadRanking() {
        // Returns without waiting; RankingViewModel$getRanking$1 receives this view model and does
        // the fetch.
        kotlinx.coroutines.l_2.F(o_2.n(this), null, null, new RankingViewModel$getRanking$1(this, null), 3);
    }


    /**
     * Launches a coroutine in the view model scope that fetches the ranking rules.
     */
    public final void loadRankingRules() {
        kotlinx.coroutines.l_2.F(o_2.n(this), null, null, new RankingViewModel$getRankingRules$1(this, null), 3);
    }

    public final h_2 getRules() {
        return this.rulesState;
    }

    /**
     * Read-only view of the UI state.
     *
     * @see RankingUiState
     */
    public final StateFlow getUiState() {
        return this.uiState;
    }

    public final void setRules(h_2 rules) {
        // Replaces the whole rules object, so anyone holding an earlier getRules() result keeps
        // the old one.
        this.rulesState = rules;
    }
}
