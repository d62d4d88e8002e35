package com.garreno.app.domain.ranking.model

/**
 * How points are won: the score of an action and, for watching, the minutes it takes.
 */
data class RankingRule(
    var name: String? = null,
    var score: String? = null,
    var scoreLabel: String? = null,
    var timeRateInMin: Int? = null
)
