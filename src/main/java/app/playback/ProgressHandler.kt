package app.playback

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * Self-rescheduling progress tick — fires every 900 ms once started
 * and pushes position/duration to the service.
 */
class ProgressHandler internal constructor(private val service: PlaybackService, looper: Looper)
: Handler(looper) {
    override fun handleMessage(msg: Message) {
        // Without a player, both position and duration report 0.
        val duration = service.player?.duration ?: 0L
        val position = service.player?.currentPosition ?: 0L

        service.onPositionUpdate(position, duration)

        // The handler reschedules itself, so ticks continue until message 0 is removed.
        sendEmptyMessageDelayed(0, 900L)
    }
}
