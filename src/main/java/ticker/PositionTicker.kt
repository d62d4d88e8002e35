package ticker

import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.Player
import playback.PlaybackProgressListener

/** Reports the player's position every [periodMs] while the player is playing, from creation until [stop]. */
class PositionTicker(private val player: Player, private val listener: PlaybackProgressListener, private val periodMs: Long) {
    private val handler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            if (player.isPlaying) listener.onProgress(player.currentPosition)
            handler.postDelayed(this, periodMs)
        }
    }

    init {
        handler.postDelayed(tick, periodMs)
    }

    fun stop() = handler.removeCallbacks(tick)

    fun release() = stop()
}
