package app.playback

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player

/**
 * Reacts to ExoPlayer state changes (play/pause, ended, errors) and
 * forwards them to the service and its callback. Also handles the one-shot
 * "resume from saved position" seek that happens when a track finishes
 * preparing.
 */
internal class PlaybackListener(private val service: PlaybackService) : Player.Listener {

    /**
     * A playback-state change reaches both this method and onPlaybackStateChanged, so
     * updatePlaybackState can run twice for one change.
     */
    override fun onEvents(player: Player, events: Player.Events) {
        super.onEvents(player, events)
        if (events.containsAny(Player.EVENT_PLAYBACK_STATE_CHANGED,
                Player.EVENT_IS_PLAYING_CHANGED,
                Player.EVENT_PLAY_WHEN_READY_CHANGED,
                Player.EVENT_POSITION_DISCONTINUITY)) {
            service.updatePlaybackState()
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        service.updatePlaybackState()

        when (playbackState) {
            Player.STATE_READY, Player.STATE_BUFFERING, Player.STATE_IDLE -> {
                if (playbackState == Player.STATE_READY && service.isInitialSeekPending()) {
                    // Message 0 is posted here on first readiness and removed again on
                    // STATE_ENDED.
                    service.handler.sendEmptyMessage(0)

                    // ExoPlayer reports C.TIME_UNSET, a negative value, while the duration is
                    // unknown, so the check below then never seeks.
                    val duration = service.player?.duration ?: 0L

                    // The stored position is in seconds. For example, 95 becomes 95000 ms. With no
                    // song or no saved time this is 0 and no seek happens.
                    val last = (service.currentSong?.last_time_seconds?.toLong() ?: 0L) * 1000L
                    // Only resume when the saved position is more than 15 s before the end
                    if (last > 0L && duration - last > 15000L) {
                        service.player?.seekTo(last)
                    }
                    service.onPlaybackReady()
                }

                // The play button shows only in STATE_IDLE. READY and BUFFERING hide it.
                service.callback?.setPlayVisible(playbackState == Player.STATE_IDLE)
            }

            Player.STATE_ENDED -> {
                service.handler.removeMessages(0)
                service.callback?.onPlaybackEnded()
                service.callback?.setPlayVisible(true)
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        error.message
        service.onPlaybackError()
    }
}
