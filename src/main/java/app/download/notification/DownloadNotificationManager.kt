/*
 * Posts the download notifications for a DownloadFileService: one foreground notification, plus
 * progress, completed, failed and queued notifications for each lesson. Each show method builds a
 * new builder on the same channel id, creates the channel on API 26+ if it is missing, and posts
 * under NOTIFICATION_ID plus lessonId. The foregroundStarted and receiverRegistered flags let
 * registerAndStartForeground and ensureForeground call startForeground only once. That lasts until
 * resetForeground or an "app.stop" broadcast clears the flag. After detachService clears the
 * service field, the calls that go through it are skipped.
 */
package app.download.notification

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.app.NotificationCompat
import com.garreno.app.R
import com.garreno.app.di.download.DownloadFileService
import com.garreno.persistence.model.DownloadItem

/**
 * Base id shared by the foreground notification and every per-lesson notification, which adds
 * lessonId to it.
 */
const val NOTIFICATION_ID = 413

/**
 * Passed as the channel id to every NotificationCompat.Builder in this class and to nothing else.
 */
private const val PROGRESS_ACTION = "app.DOWNLOAD_CHANNEL_ID"

/**
 * The service is nullable and reassignable so detachService can drop it; the manager also
 * registers itself on that service as a receiver.
 */
class DownloadNotificationManager(private var service: DownloadFileService?) : BroadcastReceiver() {

    /**
     * Holds the most recently built notification; each show method replaces it with a fresh
     * builder.
     */
    private var builder: NotificationCompat.Builder? = null
    private var notificationManager: NotificationManager? = null

    companion object {
        const val IDLE = 0
    }

    /**
     * Set before startForeground is called, so a second call path does not start the foreground
     * again.
     */
    private var foregroundStarted: Boolean = false
    private var receiverRegistered: Boolean = false

    init {
        notificationManager = service?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Clears every notification this app has posted, so a new manager starts with an empty
        // shade.
        notificationManager?.cancelAll()
    }

    /**
     * Returns null when no service is attached; otherwise it posts the notification and returns it
     * for startForeground.
     */
    private fun buildForegroundNotification(): Notification? {
        val context = service ?: return null
        builder = NotificationCompat.Builder(context, PROGRESS_ACTION).apply {
            setSmallIcon(R.drawable.ic_download_notification)
            setContentTitle(context.getString(R.string.download_notification_title))
            setContentText(context.getString(R.string.download_initiating_download))
            setVisibility(1)
            setCategory("progress")
            // Channels exist only from API 26, so the channel is created before the notification
            // is posted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ensureChannel()
            }
            setOngoing(true)
        }
        // Posted under NOTIFICATION_ID, the same id startForeground uses, so later posts with a
        // null lessonId replace it.
        notificationManager?.notify(NOTIFICATION_ID, builder?.build())
        return builder?.build()
    }

    /**
     * Registers this receiver and then starts the foreground once; calling it again registers
     * again but skips startForeground.
     */
    fun registerAndStartForeground() {
        val intentFilter = IntentFilter()
        service?.registerReceiver(this, intentFilter)
        receiverRegistered = true

        if (!foregroundStarted) {
            foregroundStarted = true
            service?.startForeground(
                NOTIFICATION_ID,
                buildForegroundNotification()
            )
        }
    }

    fun ensureChannel() {
        // Creates the channel only when the lookup yields null, so repeated calls leave an
        // existing channel as it is.
        if (notificationManager?.let { NotificationChannels.getDownloadChannel(it) } == null) {
            val channel = NotificationChannels.createDownloadChannel(service?.getString(R.string.download_channel_name))
                .apply {
                    description = service?.getString(R.string.download_channel_description)
                }

            notificationManager?.createNotificationChannel(channel)
        }
    }

    /**
     * Marks the lesson's download as done under the same id as its progress notification, so it
     * replaces that notification.
     */
    fun showCompleted(contentTitle: String?, lessonId: Int?) {
        val context = service ?: return

        builder = NotificationCompat.Builder(context, PROGRESS_ACTION).apply {
            setSmallIcon(R.drawable.baseline_download_done_24)
            setContentTitle(contentTitle)
            setContentText(context.getString(R.string.download_notification_completed_contentText))
            setVisibility(1)
            setCategory("status")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ensureChannel()
            }
            // Not ongoing, so the user can dismiss it, unlike the ongoing progress notification it
            // replaces.
            setOngoing(false)
        }

        // The id is offset by lessonId so that each value keeps its own notification, for
        // example 5 gives 418. A null value gives 413 and replaces the foreground notification.
        notificationManager?.notify(NOTIFICATION_ID + (lessonId ?: 0), builder?.build())
    }

    /**
     * Uses the same id scheme as showProgress, so a failure replaces that lesson's progress
     * notification.
     */
    fun showFailed(title: String?, lessonId: Int?) {
        val context = service ?: return

        builder = NotificationCompat.Builder(context, PROGRESS_ACTION).apply {
            setSmallIcon(R.drawable.ic_error_red_24dp)
            setContentTitle(title)
            setContentText(context.getString(R.string.download_notification_failed_contentText))
            setVisibility(1)
            setCategory("status")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ensureChannel()
            }
            setOngoing(false)
        }

        notificationManager?.notify(NOTIFICATION_ID + (lessonId ?: 0), builder?.build())
    }

    /**
     * Shown under the lesson's id, so a later progress post for the same lesson replaces it.
     */
    fun showQueued(title: String?, lessonId: Int?) {
        val context = service ?: return

        builder = NotificationCompat.Builder(context, PROGRESS_ACTION).apply {
            setSmallIcon(R.drawable.baseline_download_done_24)
            setContentTitle(title)
            setContentText(context.getString(R.string.download_notification_queued_contentText))
            setVisibility(1)
            setCategory("status")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ensureChannel()
            }
            setOngoing(false)
        }

        notificationManager?.notify(NOTIFICATION_ID + (lessonId ?: 0), builder?.build())
    }

    /**
     * The context argument supplies the strings and the PendingIntent, while the builder itself
     * uses the attached service.
     */
    fun showProgress(
        context: Context,
        contentTitle: String?,
        lessonId: Int?,
        progress: Int,
        downloadItem: DownloadItem
    ) {
        // For example, progress 0 shows the initiating text and progress 42 shows "42%".
        val speed = if (progress < 1) context.getString(R.string.download_initiating_download)
        else "$progress%"

        // Targets DownloadFileService and carries the item plus an is_cancel extra that the
        // service receives when Cancel is tapped.
        val cancelIntent = Intent(context, DownloadFileService::class.java).apply {
            putExtra(DownloadItem::class.java.name, downloadItem)
            putExtra("is_cancel", true)
        }
        // The request code is offset by lessonId, so each notification keeps its own
        // PendingIntent and its cancel action carries its own downloadItem.
        val cancelPendingIntent = PendingIntent.getService(
            context,
            579 + (lessonId ?: 0),
            cancelIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // FLAG_UPDATE_CURRENT overwrites the extras of an existing PendingIntent with the
                // same request code, so the latest downloadItem is sent; FLAG_IMMUTABLE exists
                // only from API 23.
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )

        // The PendingIntent is already built from the context argument before this check returns
        // early.
        val serviceContext = service ?: return
        builder = NotificationCompat.Builder(serviceContext, PROGRESS_ACTION).apply {
            setSmallIcon(android.R.drawable.stat_sys_download)
            setContentTitle(contentTitle)
            setContentText(speed)
            setVisibility(1)
            setCategory("progress")

            // The maximum is 100, so progress is a percentage; values below 1 show an
            // indeterminate bar.
            setProgress(100, progress, progress < 1)

            addAction(
                R.drawable.baseline_close_24,
                context.getString(R.string.download_notification_cancel_action),
                cancelPendingIntent
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ensureChannel()
            }
            // Ongoing while the download runs, so the Cancel action is the way to end it from the
            // shade.
            setOngoing(true)
        }

        notificationManager?.notify(NOTIFICATION_ID + (lessonId ?: 0), builder?.build())
    }

    /**
     * Used when the foreground may have been reset: the second check starts it again even if the
     * receiver is already registered.
     */
    fun ensureForeground() {
        if (!receiverRegistered) {
            registerAndStartForeground()
        }

        if (!foregroundStarted) {
            foregroundStarted = true
            service?.startForeground(
                NOTIFICATION_ID,
                buildForegroundNotification()
            )
        }
    }

    /**
     * Does not unregister the receiver, so callers must unregister first while the service is
     * still set, as onReceive does.
     */
    fun detachService() {
        receiverRegistered = false
        service = null
    }

    /**
     * Only the "app.stop" action is handled; any other action is ignored.
     */
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "app.stop" -> {
                // Cleared so that a later ensureForeground on a new manager state can start the
                // foreground again.
                foregroundStarted = false
                // Unregister while the service is still attached
                service?.unregisterReceiver(this)
                detachService()
            }
        }
    }

    /**
     * Lets the next ensureForeground call startForeground again after the foreground has been
     * stopped.
     */
    fun resetForeground() {
        foregroundStarted = false
    }
}
