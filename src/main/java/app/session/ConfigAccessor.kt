/*
 * Answers feature questions from the user and configs held by a UserSessionManager at call time,
 * so results follow the latest setUser or setConfigs without any caching here. Each getter walks a
 * nullable chain and falls back to a fixed default when any link is null: false for flags, null
 * for texts and the panda config, an empty list for buttons, and fixed numbers for download
 * settings. Flags compare with == true, so a null field counts as disabled.
 */
package app.session

import com.garreno.persistence.model.CustomButton
import com.garreno.persistence.model.PandaConfig

class ConfigAccessor(session: UserSessionManager) {

    private val sessions: UserSessionManager = session

    /**
     * Reads the user's own features rather than the app configs, so the answer changes with the
     * logged-in user.
     */
    fun canPost(): Boolean {
        val user = sessions.user
        if (user != null) {
            val features = user.features
            if (features != null) {
                return features.can_post == true
            }
        }
        return false
    }

    fun getActivationHint(): String? {
        val configs = sessions.configs
        if (configs != null) {
            val features = configs.features
            if (features != null) {
                val activationCoupon = features.activation_coupon
                if (activationCoupon != null) {
                    return activationCoupon.hint
                }
            }
        }
        return null
    }

    /**
     * Falls back to 15 when configs, features or downloads_expiration_days is missing; a present
     * value, including 0, is returned as is.
     */
    fun getDownloadsExpirationDays(): Int {
        val configs = sessions.configs
        if (configs != null) {
            val features = configs.features
            if (features != null) {
                val expirationDays = features.downloads_expiration_days
                if (expirationDays != null) {
                    return expirationDays
                }
            }
        }
        return 15
    }

    /**
     * Same fallback chain as the expiration days, with 8 as the default; a configured value is not
     * clamped here.
     */
    fun getDownloadsLimit(): Int {
        val configs = sessions.configs
        if (configs != null) {
            val features = configs.features
            if (features != null) {
                val limit = features.downloads_limit
                if (limit != null) {
                    return limit
                }
            }
        }
        return 8
    }

    /**
     * Like isPurchased, this reads the user, so it is false whenever no user is stored, whatever
     * the configs hold.
     */
    fun hasCertificates(): Boolean {
        val user = sessions.user
        if (user != null) {
            return user.hasCertificates == true
        }
        return false
    }

    /**
     * A coupon with enabled set to null counts as disabled; getActivationHint reads the same
     * coupon, so a hint can be returned while this is false.
     */
    fun isActivationCouponEnabled(): Boolean {
        val configs = sessions.configs
        if (configs != null) {
            val features = configs.features
            if (features != null) {
                val activationCoupon = features.activation_coupon
                if (activationCoupon != null) {
                    return activationCoupon.enabled == true
                }
            }
        }
        return false
    }

    fun isCommentLessonsEnabled(): Boolean {
        val configs = sessions.configs
        if (configs != null) {
            val features = configs.features
            if (features != null) {
                return features.enableCommentLessons == true
            }
        }
        return false
    }

    fun isCommentsPostsEnabled(): Boolean {
        val configs = sessions.configs
        if (configs != null) {
            val features = configs.features
            if (features != null) {
                return features.enableCommentsPosts == true
            }
        }
        return false
    }

    /**
     * force_rating is returned directly once non-null, which gives the same result as the == true
     * checks elsewhere.
     */
    fun isForceRatingEnabled(): Boolean {
        val configs = sessions.configs
        if (configs != null) {
            val features = configs.features
            if (features != null) {
                val forceRating = features.force_rating
                if (forceRating != null) {
                    return forceRating
                }
            }
        }
        return false
    }

    /**
     * Reads gamification from configs itself, not from features, so it can be true when configs
     * have no features object.
     */
    fun isGamificationEnabled(): Boolean {
        val configs = sessions.configs
        if (configs != null) {
            return configs.gamification == true
        }
        return false
    }

    fun isPurchased(): Boolean {
        val user = sessions.user
        if (user != null) {
            return user.purchased == true
        }
        return false
    }

    fun isPurchasesListEnabled(): Boolean {
        val configs = sessions.configs
        if (configs != null) {
            val features = configs.features
            if (features != null) {
                return features.enablePurchasesList == true
            }
        }
        return false
    }

    /**
     * Needs configs, features and community all present, and then share_enabled must be true.
     */
    fun isShareEnabled(): Boolean {
        val configs = sessions.configs
        if (configs != null) {
            val features = configs.features
            if (features != null) {
                val community = features.community
                if (community != null) {
                    return community.share_enabled == true
                }
            }
        }
        return false
    }

    fun isStoriesEnabled(): Boolean {
        val configs = sessions.configs
        if (configs != null) {
            val features = configs.features
            if (features != null) {
                return features.storiesEnabled == true
            }
        }
        return false
    }

    fun isSubscriptionListProfileEnabled(): Boolean {
        val configs = sessions.configs
        if (configs != null) {
            val features = configs.features
            if (features != null) {
                return features.enableSubscriptionListProfile == true
            }
        }
        return false
    }

    fun isChromecastEnabled(): Boolean {
        val configs = sessions.configs
        if (configs != null) {
            val features = configs.features
            if (features != null) {
                return features.isChromecastEnabled == true
            }
        }
        return false
    }

    fun isShowRatingsEnabled(): Boolean {
        val configs = sessions.configs
        if (configs != null) {
            val features = configs.features
            if (features != null) {
                return features.showRatings == true
            }
        }
        return false
    }

    fun getPandaConfig(): PandaConfig? {
        val configs = sessions.configs
        if (configs != null) {
            val features = configs.features
            if (features != null) {
                return features.pandaConfig
            }
        }
        return null
    }

    /**
     * Returns the list held by the configs when present, so changes to it alter the configs in
     * memory; otherwise a new empty list on each call.
     */
    fun getProfileButtons(): ArrayList<CustomButton?> {
        val configs = sessions.configs
        if (configs != null) {
            val features = configs.features
            if (features != null) {
                val buttons = features.profile_buttons
                if (buttons != null) {
                    return buttons
                }
            }
        }
        return ArrayList()
    }

    /**
     * Title and description are read independently, so either can be null while the other is set.
     */
    fun getRatingDescription(): String? {
        val configs = sessions.configs
        if (configs != null) {
            val features = configs.features
            if (features != null) {
                return features.desc_rating
            }
        }
        return null
    }

    fun getRatingTitle(): String? {
        val configs = sessions.configs
        if (configs != null) {
            val features = configs.features
            if (features != null) {
                return features.title_rating
            }
        }
        return null
    }

    /**
     * Needs both the button_seen flag and a logged-in session; with no configs it is false even
     * for a logged-in user.
     */
    fun hasSeenButton(): Boolean {
        val configs = sessions.configs
        if (configs != null) {
            return configs.button_seen == true && sessions.isLoggedIn()
        }
        return false
    }

    /**
     * Gives callers the same UserSessionManager this accessor reads from.
     */
    fun getSession(): UserSessionManager {
        return sessions
    }

    /**
     * Mirrors getProfileButtons for the support_buttons list.
     */
    fun getSupportButtons(): ArrayList<CustomButton?> {
        val configs = sessions.configs
        if (configs != null) {
            val features = configs.features
            if (features != null) {
                val buttons = features.support_buttons
                if (buttons != null) {
                    return buttons
                }
            }
        }
        return ArrayList()
    }
}
