package com.garreno.persistence.model

/**
 * The app's settings from the backend: links, switches and the features block.
 */
data class Configs(
    var register: Boolean? = null,
    var whatsapp: String? = null,
    var email_contact: String? = null,
    var terms: String? = null,
    var privacy: String? = null,
    var faq: String? = null,
    var faq_tv: String? = null,
    var urlscheme: String? = null,
    var url_signature: String? = null,
    var urlcalendar: String? = null,
    var no_access_img: String? = null,
    var cast_url: String? = null,
    /** The client's folder name in the story uploads' storage (images/<clientname>/…, videos/<clientname>/…). */
    var clientname: String? = null,
    var prevent_screen_recording: Boolean? = null,
    var automatic_next_lesson: Boolean? = null,
    var gamification: Boolean? = null,
    var button_seen: Boolean? = null,
    /** Whether the backend has switched the app off (kept as the "app_disabled" preference), and its message. */
    var app_disabled: AppDisabledInfo? = null,
    var features: Features? = null
) {

    data class Features(
        var activation_coupon: ActivationCouponConfig? = null,
        var downloads_expiration_days: Int? = null,
        var downloads_limit: Int? = null,
        var enableCommentLessons: Boolean? = null,
        var enableCommentsPosts: Boolean? = null,
        var enablePurchasesList: Boolean? = null,
        var enableSubscriptionListProfile: Boolean? = null,
        var storiesEnabled: Boolean? = null,
        var isChromecastEnabled: Boolean? = null,
        var showRatings: Boolean? = null,
        var force_rating: Boolean? = null,
        var desc_rating: String? = null,
        var title_rating: String? = null,
        var community: CommunityFeatures? = null,
        var pandaConfig: PandaConfig? = null,
        var profile_buttons: ArrayList<CustomButton?>? = null,
        var support_buttons: ArrayList<CustomButton?>? = null
    )
}
