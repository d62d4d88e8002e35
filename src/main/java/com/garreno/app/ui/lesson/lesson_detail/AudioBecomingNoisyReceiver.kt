package com.garreno.app.ui.lesson.lesson_detail

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager

/**
 * Handle stopping playback when becoming noisy.
 *
 * @property service The service.
 * @constructor Creates an instance.
 */
class AudioBecomingNoisyReceiver internal constructor(
    private val service: ExoPlayerService
) : BroadcastReceiver() {

    /**
     * Pauses the player when the audio output becomes noisy.
     *
     * @param context The Context in which the receiver is running.
     * @param intent  The Intent being received.
     */
    override fun onReceive(context: Context, intent: Intent) {
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent.action) {
            // Pauses when output turns noisy, such as headphones being unplugged, if the player is
            // playing or set to resume on focus gain. Otherwise a null player returns.
            if (service.shouldResumeOnFocus
                || (service.getPlayer() ?: return).playWhenReady
            ) {
                service.getPlayer()?.pause()
            }
        }
    }
}
