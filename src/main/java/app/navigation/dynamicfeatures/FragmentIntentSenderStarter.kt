/*
 * Launches an IntentSender for a caller that expects an intent-sender starter, going through the
 * progress fragment's own activity-result launcher so that the result comes back to that fragment.
 */
package app.navigation.dynamicfeatures

import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.navigation.dynamicfeatures.fragment.ui.AbstractProgressFragment
import com.google.android.play.core.common.IntentSenderForResultStarter

/** [IntentSenderForResultStarter] that launches through an [AbstractProgressFragment]. */
class FragmentIntentSenderStarter(@JvmField val fragment: AbstractProgressFragment) : IntentSenderForResultStarter {
    /**
     * Only the sender, the fill-in intent and the two flag values reach the launcher; requestCode,
     * extraFlags and options are not passed on.
     */
    override fun startIntentSenderForResult(
        intent: IntentSender,
        requestCode: Int,
        intentToFillIn: Intent?,
        flagsMask: Int,
        flagsValues: Int,
        extraFlags: Int,
        options: Bundle?
    ) {
        // The fragment's own launcher, read through its public (synthetic, so reflective) accessor.
        @Suppress("UNCHECKED_CAST")
        (AbstractProgressFragment::class.java.getMethod("access\$getIntentSenderLauncher\$p", AbstractProgressFragment::class.java)
            .invoke(null, fragment) as ActivityResultLauncher<IntentSenderRequest>).launch(IntentSenderRequest.Builder(intent).apply {
            setFillInIntent(intentToFillIn)
            // The builder takes the values first and the mask second, the reverse of this method's
            // parameter order.
            setFlags(flagsValues, flagsMask)
        }.build())
    }
}
