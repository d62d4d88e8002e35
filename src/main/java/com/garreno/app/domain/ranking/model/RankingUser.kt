package com.garreno.app.domain.ranking.model

/**
 * A member in the ranking; loggedUser marks the member who is signed in.
 */
data class RankingUser(
    var position: Int? = null,
    var name: String? = null,
    var image: String? = null,
    var level: String? = null,
    var level_image: String? = null,
    var score_str: String? = null,
    var loggedUser: Boolean? = null
)
