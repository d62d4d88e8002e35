/*
 * Builds and posts the song player's media notification and turns its button and swipe-away into
 * service commands. register() must run before any broadcast can arrive. build() reads the
 * service's current song, playback state and media session on every call. update() picks
 * startForeground or a plain notify by the service's foregroundStarted flag, and release() removes
 * the notification. All posts share one ID, so each replaces the last.
 */
package notification

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.download.notification.NotificationChannels
import com.android.player.service.SongPlayerService
import com.garreno.app.R

private const val NOTIFICATION_ID = 414
private const val ACTION_PLAY_PAUSE = "app.ACTION_PLAY_PAUSE"
private const val ACTION_STOP = "app.ACTION_STOP"

/**
 * The song player's notification: the current song with a play/pause button, posted as the
 * service's foreground notification while it plays; dismissing it stops the service. Receives its
 * own button and dismiss broadcasts.
 */
class PlaybackReceiver(private val service: SongPlayerService) : BroadcastReceiver() {

    private val notificationManager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun register() {
        val filter = IntentFilter().apply {
            addAction(ACTION_PLAY_PAUSE)
            addAction(ACTION_STOP)
        }
        // Not exported, so only broadcasts from this app, such as the package-targeted
        // PendingIntents built below, reach it.
        ContextCompat.registerReceiver(service, this, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            ACTION_PLAY_PAUSE -> service.togglePlayback()
            // Comes from the delete intent, which fires when a paused notification is swiped away.
            ACTION_STOP -> service.stopAndRelease()
        }
    }

    fun startForegroundNotification() {
        service.startForeground(NOTIFICATION_ID, build())
    }

    /** Leaves the notification posted, now dismissible, so that playback can be resumed from it. */
    fun stopForegroundNotification() {
        notificationManager.notify(NOTIFICATION_ID, build())
    }

    /** Shows the current song and state. */
    fun update() {
        // Once foreground, the update goes through startForeground again with the same ID.
        if (service.foregroundStarted) startForegroundNotification()
        else notificationManager.notify(NOTIFICATION_ID, build())
    }

    fun release() {
        notificationManager.cancel(NOTIFICATION_ID)
    }

    private fun build(): Notification {
        // Channels exist only from API 26, and this one is created only if it is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && NotificationChannels.getMediaChannel(notificationManager) == null) {
            notificationManager.createNotificationChannel(NotificationChannels.createMediaChannel())
        }
        val song = service.getCurrentSong()
        // While playing, the notification is ongoing and shows Pause; otherwise it can be swiped
        // away and shows Play.
        val playing = service.getPlaybackState() == PlaybackStateCompat.STATE_PLAYING
        // Compact view index 0 is the play/pause action, the only action added.
        return NotificationCompat.Builder(service, "lesson_media")
            .setSmallIcon(R.drawable.ic_stat_app_icon)
            .setContentTitle(song?.title ?: service.getString(R.string.notification_listen_lesson))
            .setContentText(song?.artist)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOngoing(playing)
            .addAction(
                if (playing) R.drawable.ic_player_pause else R.drawable.ic_player_play,
                if (playing) "Pause" else "Play",
                broadcast(ACTION_PLAY_PAUSE)
            )
            .setDeleteIntent(broadcast(ACTION_STOP))
            .setStyle(androidx.media.app.NotificationCompat.MediaStyle()
                .setMediaSession(service.getMediaSession()?.sessionToken)
                .setShowActionsInCompactView(0))
            .build()
    }

    /**
     * The request code comes from the action's hash, giving each action its own PendingIntent.
     * FLAG_IMMUTABLE is required when targeting Android 12 or later.
     */
    private fun broadcast(action: String): PendingIntent = PendingIntent.getBroadcast(
        service, action.hashCode(), Intent(action).setPackage(service.packageName), PendingIntent.FLAG_IMMUTABLE
    )
}
