/*
 * Intercepts OneSignal push notifications as they arrive, tints each one with the accent color
 * and, on Android O and later, assigns it to the default channel, creating that channel if it is
 * absent. remoteNotificationReceived makes a mutable copy of the incoming notification and
 * attaches an extender that passes the builder to configureNotificationChannel. It then completes
 * the event with the modified copy. The system NotificationManager is stored in a field each time
 * the channel is configured.
 */
package com.garreno.app.utils

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.garreno.app.R
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal
import app.download.notification.NotificationChannels

class MyNotificationServiceExtension : OneSignal.OSRemoteNotificationReceivedHandler {

    private var notificationManager: NotificationManager? = null

    override fun remoteNotificationReceived(context: Context?, notification: OSNotificationReceivedEvent?) {
        val existingMutableOSNotification = notification?.notification?.mutableCopy()
        existingMutableOSNotification?.setExtender {
            configureNotificationChannel(context, this, it)
            it
        }
        // The event is completed with the mutable copy rather than the original, so the extender's
        // changes apply to the notification.
        notification?.complete(existingMutableOSNotification)
    }

    private fun configureNotificationChannel(context: Context?, extension: MyNotificationServiceExtension, it: NotificationCompat.Builder) {
        // Without a context neither the color nor the channel can be resolved, so the builder is
        // left unchanged.
        if (context == null) return
        it.setColor(ContextCompat.getColor(context, R.color.colorNewAccent))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            extension.notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // A channel is created only when the lookup returns null, so later notifications reuse
            // the existing channel.
            if (NotificationChannels.getDefaultChannel(extension.notificationManager!!) == null) {
                val channel = NotificationChannels.createDefaultChannel()
                NotificationChannels.clearDescription(channel)
                extension.notificationManager?.createNotificationChannel(channel)
            }
            // The channel is looked up again after any creation so the builder gets the id the
            // manager actually holds; if the lookup is still null, no id is set.
            NotificationChannels.getDefaultChannel(extension.notificationManager!!)?.let { channel -> it.setChannelId(channel.id) }
        }
    }
}
