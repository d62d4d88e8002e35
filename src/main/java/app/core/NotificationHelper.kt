/*
 * Builds and posts local notifications, and also serves as Glide's factory for String models.
 * buildNotification creates a high-priority, auto-cancelling notification on the
 * "channel_notifications" channel. It uses the app name when no title is given and a big-text
 * style so long messages expand. The two show methods differ only in their title resource. Each
 * one registers the channel on Android O and newer, then posts with the given id, or 1 if none is
 * given. The Context constructor ignores its argument.
 */
package app.core

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.download.notification.NotificationChannels
import com.garreno.app.R
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream

class NotificationHelper() : ModelLoaderFactory<String, InputStream> {

    constructor(context: Context) : this()

    companion object {
        private const val CHANNEL_NOTIFICATIONS = "channel_notifications"

        fun buildNotification(
            notificationHelper: NotificationHelper,
            context: Context,
            title: String?,
            message: String?,
        ): Notification {
            val builder = NotificationCompat.Builder(context, CHANNEL_NOTIFICATIONS)
            title?.let {
                builder.setContentTitle(title)
            } ?: builder.setContentTitle(context.getString(R.string.app_name))

            // A null or empty message leaves the content text and expanded style unset, so only
            // the title shows.
            if (!message.isNullOrEmpty()) {
                builder.setContentText(message)

                val bigTextStyle = NotificationCompat.BigTextStyle()
                bigTextStyle.bigText(message)
                builder.setStyle(bigTextStyle)
            }

            builder.setSmallIcon(R.drawable.ic_stat_app_icon)
            builder.setAutoCancel(true)
            builder.setPriority(NotificationCompat.PRIORITY_HIGH)
            builder.setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            builder.setDefaults(Notification.DEFAULT_ALL)
            return builder.build()
        }
    }

    /**
     * Wraps the factory's loader for GlideUrl models with InputStream data in a StringModelLoader.
     */
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> {
        return StringModelLoader(multiFactory.build(GlideUrl::class.java, InputStream::class.java))
    }

    override fun teardown() {
    }

    /**
     * Both show methods fall back to id 1, so with a null id each call replaces whichever
     * notification currently holds id 1.
     */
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

        // Channels exist only from API 26. Creating a channel that already exists is allowed and
        // does not reset settings the user has changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel: NotificationChannel = NotificationChannels.createNotificationsChannel()
            notificationManager.createNotificationChannel(channel)
        }

        notificationManager.notify(id ?: 1, builder)
    }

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
            val channel: NotificationChannel = NotificationChannels.createNotificationsChannel()
            notificationManager.createNotificationChannel(channel)
        }

        notificationManager.notify(id ?: 1, builder)
    }

}
