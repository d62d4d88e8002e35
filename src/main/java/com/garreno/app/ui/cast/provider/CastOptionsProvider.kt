/*
 * Builds the Cast session configuration the framework asks for: a media notification with its
 * actions, the image picker and expanded controller screen, launch options, and the receiver app
 * id from resources. Inner option objects are built first because each outer builder takes the
 * finished inner one.
 */
package com.garreno.app.ui.cast.provider

import android.content.Context
import com.garreno.app.R
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.cast.views.ExpandedControlsActivity
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import com.google.android.gms.cast.framework.media.NotificationOptions

class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        val actions = listOf(
                MediaIntentReceiver.ACTION_SKIP_NEXT,
                MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK,
                MediaIntentReceiver.ACTION_STOP_CASTING
        )
        // These are indices into actions for the compact notification view. Entries 1 and 2 are
        // toggle playback and stop casting, so skip next shows only in the expanded notification.
        val compatActions = intArrayOf(1, 2)
        // Tapping the notification body opens MainActivity.
        val builder = NotificationOptions
                .Builder()
                .setActions(actions, compatActions)
                .setTargetActivityClassName(
                        MainActivity::class.java.name
                )
        val options = builder.build()
        val mediaOptions = CastMediaOptions.Builder()
                .setImagePicker(CastImagePicker())
                .setNotificationOptions(options)
                .setExpandedControllerActivityClassName(ExpandedControlsActivity::class.java.name)
                .build()
        // Lets the session launch on Android-based receivers too.
        val options1 = LaunchOptions.Builder()
                .setAndroidReceiverCompatible(true)
                .build()
        return CastOptions.Builder()
                .setLaunchOptions(options1)
                .setReceiverApplicationId(context.getString(R.string.cast_receiver_id))
                .setCastMediaOptions(mediaOptions)
                .build()
    }

    /**
     * Null means no session providers beyond Cast itself.
     */
    override fun getAdditionalSessionProviders(appContext: android.content.Context): List<SessionProvider>? {
        return null
    }
}
