package app.core

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.H_2
import androidx.core.content.ContextCompat
import androidx.core.view.Z_2
import app.download.notification.NotificationChannels
import com.garreno.app.R
import f3.E_2
import f3.F_2
import f3.L_2
import f3.t_2
import java.io.InputStream

class NotificationHelper() : F_2 {

    /**
     * The context is not stored; this constructor only delegates.
     */
    constructor(context: Context) : this()

    companion object {
        private const val CHANNEL_NOTIFICATIONS = "channel_notifications"

        // A null title falls back to the app name. A null or empty message adds neither body text
        // nor the expanded big-text style.
        fun buildNotification(
            notificationHelper: NotificationHelper,
            context: Context,
            title: String?,
            message: String?,
        ): Notification {
            val builder = H_2(context, CHANNEL_NOTIFICATIONS)
            title?.let {
                builder.m(title)
            } ?: builder.m(context.getString(R.string.app_name))

            if (!message.isNullOrEmpty()) {
                builder.l(message)

                val bigTextStyle: androidx.core.app.F_2 = androidx.core.app.F_2(0)
                bigTextStyle.h(message)
                builder.F(bigTextStyle)
            }

            builder.D(R.drawable.ic_stat_app_icon)
            builder.d(true)
            builder.A(1)
            builder.h(ContextCompat.getColor(context, R.color.colorPrimary));
            builder.n(Notification.DEFAULT_ALL)
            return builder.b()
        }
    }

    /**
     * Wraps the factory's loader for t_2 models with InputStream data in a StringModelLoader.
     */
    override fun j(multiFactory: L_2): E_2 {
        return StringModelLoader(multiFactory.b(t_2::class.java, InputStream::class.java))
    }

    fun showPrimaryNotification(
        context: Context,
        message: String?,
        id: Int?,
    ) {
        val builder = buildNotification(
            this,
            context,
            context.getString(R.string.unlock_lesson),
            message,
        )

        val notificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from Android O onward, and a notification posted there needs its
        // channel registered first. Registering the same id again does not reset settings the user
        // changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Z_2.l()
            val channel: NotificationChannel = NotificationChannels.createNotificationsChannel()
            notificationManager.createNotificationChannel(channel)
        }

        // A null id falls back to 1, so id-less notifications replace one another, across both
        // methods.
        notificationManager.notify(id ?: 1, builder)
    }

    /**
     * This is the same flow as showPrimaryNotification, titled with unlock_course instead.
     */
    fun showSecondaryNotification( context: Context, message: String?, id: Int?) {
        val builder = buildNotification(
            this,
            context,
            context.getString(R.string.unlock_course),
            message,
        )

        val notificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Z_2.l()
            val channel: NotificationChannel = NotificationChannels.createNotificationsChannel()
            notificationManager.createNotificationChannel(channel)
        }

        notificationManager.notify(id ?: 1, builder)
    }

}
