package repository

import com.garreno.app.api.Api
import com.garreno.app.domain.ranking.model.RankingResponse
import com.garreno.app.domain.ranking.model.RankingRule
import retrofit2.Response

/** The gamification calls of the backend: the ranking and the rules that score it. */
class RankingRepository(private val api: Api) {
    suspend fun getRanking(): Response<RankingResponse> = api.getRanking()

    suspend fun getRules(): Response<ArrayList<RankingRule>> = api.getRankingRules()
}
