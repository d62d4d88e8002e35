/*
 * Converts the noisy-audio broadcast, sent when audio output is about to turn noisy, into a pause
 * command that it sends to SongPlayerService through the application context.
 */
package app.playback

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import com.android.player.service.SongPlayerService

/**
 * Pauses playback when the audio output becomes "noisy" (headphones
 * unplugged) — a standard Android audio-focus etiquette.
 */
class AudioNoisyReceiver internal constructor(private val service: PlaybackService) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY != intent.action) return

        // Ignores the broadcast only when the service is not foreground-started and the player is
        // missing or not set to play when ready.
        if (!service.isForegroundStarted()
            && (service.player == null || service.player?.playWhenReady != true)) {
            return
        }

        val i = Intent(context, SongPlayerService::class.java).apply {
            action = "app.ACTION_CMD"
            putExtra("CMD_NAME", "CMD_PAUSE")
        }

        context.applicationContext.startService(i)
    }
}
