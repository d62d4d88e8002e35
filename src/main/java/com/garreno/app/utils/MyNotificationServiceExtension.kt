package com.garreno.app.utils

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.H_2
import androidx.core.content.ContextCompat
import androidx.core.view.Z_2
import com.garreno.app.R
import com.onesignal.D0_2
import com.onesignal.y1_2
import app.download.notification.NotificationChannels

class MyNotificationServiceExtension : y1_2 {

    private var notificationManager: NotificationManager? = null

    override fun remoteNotificationReceived(context: Context?, notification: D0_2?) {
        val existingMutableOSNotification = notification?.c()?.p()
        existingMutableOSNotification?.z {
            configureNotificationChannel(context, this, it)
        }
        notification?.b(existingMutableOSNotification)
    }

    private fun configureNotificationChannel(context: Context?, extension: MyNotificationServiceExtension, it: H_2) {
        // Without a context neither the color nor the channel can be resolved, so the notification
        // passes on unchanged.
        if (context == null) return
        it.h(ContextCompat.getColor(context, R.color.colorNewAccent))
        // Notification channels exist only from Android O (API 26), so older versions skip channel
        // setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            extension.notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The default channel is created only when missing, so later notifications reuse it.
            if (NotificationChannels.getDefaultChannel(extension.notificationManager!!) == null) {
                Z_2.l()
                val channel = NotificationChannels.createDefaultChannel()
                NotificationChannels.clearDescription(channel)
                extension.notificationManager?.createNotificationChannel(channel)
            }
            it.g(null)
        }
    }
}
