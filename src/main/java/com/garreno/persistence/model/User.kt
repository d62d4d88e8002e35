/*
 * Models a member as parcelable data, serving both the signed-in account and the author attached
 * to posts and comments. Every field defaults to null except notifications_count, which starts at
 * 0. The nested Features and Gamification classes are parcelable too, as Parcelize needs for
 * User's own fields.
 */
package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The signed-in member, or the author of a post or comment.
 */
@Parcelize
data class User(
    var id: Int? = null,
    var name: String? = null,
    var email: String? = null,
    var image: String? = null,
    var stamp: String? = null,
    var verified: Boolean? = null,
    var is_producer: Boolean? = null,
    var doc_number: String? = null,
    var country: String? = null,
    var localPhoneNumber: String? = null,
    var api_token: String? = null,
    var notifications_count: Int = 0,
    var hasAnnotations: Boolean? = null,
    var hasCertificates: Boolean? = null,
    var hasDefaultAvatar: Boolean? = null,
    var purchased: Boolean? = null,
    var subscribed: Boolean? = null,
    var terms_accepted: Boolean? = null,
    var total_hours: Int? = null,
    var total_days: Int? = null,
    var survey_url: String? = null,
    var flags: Flags? = null,
    var features: Features? = null,
    var gamification: Gamification? = null,
    var tags: ArrayList<TagItem>? = null
) : Parcelable {

    /**
     * Carries only can_post, which stays null until set.
     */
    @Parcelize
    data class Features(var can_post: Boolean? = null) : Parcelable

    /**
     * Level and score details; every value is a string except percent_to_next_level, an Int.
     */
    @Parcelize
    data class Gamification(
        var level: String? = null,
        var level_image: String? = null,
        var next_level: String? = null,
        var next_level_score: String? = null,
        var percent_to_next_level: Int? = null,
        var position_str: String? = null,
        var score: String? = null,
        var scoreLabel: String? = null,
        var score_to_next_level: String? = null
    ) : Parcelable
}
