/*
 * Sends app events to two analytics backends: each method builds its own Bundle for the Facebook
 * App Events logger, for Firebase Analytics, or for both, and fires fixed event names tagged with
 * origin "app". Both loggers are created once from the constructor's Context and reused by every
 * log call. The companion keeps one shared tracker, which stays null until a caller stores it with
 * setInstance. It also tags Firebase Crashlytics reports with the current user, without needing a
 * tracker instance.
 */
package app.core

import android.content.Context
import android.os.Bundle
import com.garreno.persistence.model.User
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.math.BigDecimal
import java.util.Currency

class AnalyticsTracker(context: Context) {
    private val appEventsLogger: AppEventsLogger = AppEventsLogger.newLogger(context)
    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    companion object {
        // Process-wide slot; setInstance(null) empties it again.
        private var instance: AnalyticsTracker? = null

        fun getInstance(): AnalyticsTracker? {
            return instance
        }

        fun setInstance(tracker: AnalyticsTracker?) {
            instance = tracker
        }

        // With a user, the id, email and name are written as strings. With null, all three are
        // overwritten, so later crash reports are not tied to the previous user.
        fun setCrashlyticsUser(user: User?) {
            if (user != null) {
                FirebaseCrashlytics.getInstance().setUserId(user?.id.toString())
                FirebaseCrashlytics.getInstance().setCustomKey("email", user?.email.toString())
                FirebaseCrashlytics.getInstance().setCustomKey("name", user?.name.toString())
            } else {
                FirebaseCrashlytics.getInstance().setUserId("")
                FirebaseCrashlytics.getInstance().setCustomKey("email", "")
                FirebaseCrashlytics.getInstance().setCustomKey("name", "")
            }
        }
    }

    fun logChromecastConnect() {
        val params = Bundle()
        params.putString("os", "android")
        firebaseAnalytics.logEvent("chromecast_connect", params)
    }

    fun logChromecastPlay(itemId: String?, type: String?) {
        val params = Bundle()
        params.putString("os", "android")
        params.putString("type", type)
        params.putString("item_id", itemId)
        firebaseAnalytics.logEvent("chromecast_play", params)
    }

    /**
     * Records one registration on each backend: Facebook gets the standard completed-registration
     * event with value 0.0 and method "email", and Firebase gets "sign_up" with method "Android".
     */
    fun logSignUp() {
        val params = Bundle()
        params.putString("fb_registration_method", "email")
        params.putString("origin", "app")
        params.putString("fb_currency", "BRL")
        appEventsLogger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, 0.0, params)

        val params2 = Bundle()
        params2.putString("origin", "app")
        params2.putString("method", "Android")
        firebaseAnalytics.logEvent("sign_up", params2)
    }

    fun logLogin() {
        val params = Bundle()
        params.putString("origin", "app")
        params.putString("method", "Android")
        firebaseAnalytics.logEvent("login", params)
    }

    /**
     * One call records the whole path from adding an item through to checkout. Facebook gets
     * added-to-cart and initiated-checkout with the same price and params, plus an
     * added-payment-info event that carries no value. Firebase gets add_to_cart, begin_checkout
     * and add_payment_info, all sharing params3. Example: logAddToCart("42", 19.9, "course") sends
     * three events to each backend, and each Firebase event carries value 19.9 in BRL.
     */
    fun logAddToCart(id: String, price: Double, productType: String?) {
        val params = Bundle()
        params.putString("fb_content_type", productType)
        params.putString("fb_content_id", id)
        params.putInt("fb_num_items", 1)
        params.putInt("fb_payment_info_available", 0)
        params.putString("fb_currency", "BRL")
        params.putString("origin", "app")
        appEventsLogger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, price, params)
        appEventsLogger.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT, price, params)

        val params2 = Bundle()
        params2.putInt("fb_success", 1)
        params2.putString("origin", "app")
        appEventsLogger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_PAYMENT_INFO, params2)

        val params3 = Bundle()
        params3.putString("currency", "BRL")
        params3.putDouble("value", price)
        params3.putString("origin", "app")
        params3.putString("content_type", productType)
        params3.putString("content_id", id)
        firebaseAnalytics.logEvent("add_to_cart", params3)
        firebaseAnalytics.logEvent("begin_checkout", params3)
        firebaseAnalytics.logEvent("add_payment_info", params3)
    }

    /**
     * BigDecimal.valueOf goes through the Double's decimal string, so 19.9 stays 19.9 rather than
     * its binary expansion. Facebook's purchase call takes amount and currency as separate
     * arguments, while Firebase gets them inside the bundle.
     */
    fun logPurchase(id: String?, price: Double, productType: String?) {
        val params = Bundle()
        params.putInt("fb_num_items", 1)
        params.putString("fb_content_type", productType)
        params.putString("fb_content_id", id)
        params.putString("fb_currency", "BRL")
        params.putString("origin", "app")
        appEventsLogger.logPurchase(BigDecimal.valueOf(price), Currency.getInstance("BRL"), params)

        val params2 = Bundle()
        params2.putString("currency", "BRL")
        params2.putDouble("value", price)
        params2.putString("origin", "app")
        params2.putString("content_type", productType)
        params2.putString("content_id", id)
        firebaseAnalytics.logEvent("purchase", params2)
    }

    /**
     * Logs the same item to both backends, using fb_-prefixed keys for Facebook and plain
     * content_type/content_id keys for Firebase.
     */
    fun logViewItem(id: String, itemType: String?) {
        val params = Bundle()
        params.putString("fb_content_type", itemType)
        params.putString("fb_content_id", id)
        params.putString("origin", "app")
        appEventsLogger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, params)

        val params2 = Bundle()
        params2.putString("content_type", itemType)
        params2.putString("content_id", id)
        params2.putString("origin", "app")
        firebaseAnalytics.logEvent("view_item", params2)
    }
}
