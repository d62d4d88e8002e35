/*
 * Reads the subscription detail screen's required subscription from a bundle.
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.garreno.persistence.model.Subscription

/** Arguments of SubscriptionDetailFragment: the subscription shown, under "subscription". */
data class SubscriptionDetailArgs(val subscription: Subscription) : NavArgs {
    /**
     * A missing or differently typed "subscription" value makes fromBundle throw at the cast.
     */
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle) = SubscriptionDetailArgs(bundle.get("subscription") as Subscription)
    }
}
