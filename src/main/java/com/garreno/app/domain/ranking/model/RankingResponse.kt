package com.garreno.app.domain.ranking.model

/**
 * The gamification ranking: a banner, the three leaders for the podium and the full list.
 */
data class RankingResponse(
    var rankingImage: String? = null,
    var title: String? = null,
    var description: String? = null,
    var scoreLabel: String? = null,
    var topThree: TopThree? = null,
    var ranking: ArrayList<RankingUser>? = null
) {

    data class TopThree(
        var position1: RankingUser? = null,
        var position2: RankingUser? = null,
        var position3: RankingUser? = null
    ) {
        /** The podium is drawn only with all three places taken. */
        fun isValidPodium(): Boolean = position1 != null && position2 != null && position3 != null
    }
}
