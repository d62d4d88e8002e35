package app.playback

import android.content.IntentFilter
import android.media.AudioManager
import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.content.ContextCompat
import com.android.player.service.SongPlayerService
import com.garreno.persistence.model.ASong
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import playback.PlaybackUi

/**
 * The ExoPlayer of [SongPlayerService]: plays one song at a time from its source, resumes it from
 * its saved position (PlaybackListener), reports its state, its position every 900 ms
 * (ProgressHandler) and its end, and pauses when the headphones are unplugged (AudioNoisyReceiver).
 */
class PlaybackService(private val songService: SongPlayerService) {
    var player: ExoPlayer? = null
        private set
    var currentSong: ASong? = null
        private set
    var callback: PlaybackUi? = null
    val handler = ProgressHandler(this, Looper.getMainLooper())
    private var initialSeekPending = false
    private val noisyReceiver = AudioNoisyReceiver(this)
    private var noisyRegistered = false

    fun isForegroundStarted() = songService.foregroundStarted

    fun isInitialSeekPending() = initialSeekPending

    fun onPlaybackReady() {
        initialSeekPending = false
    }

    /**
     * Plays [song]: another song (or one that failed) is loaded anew; the current one goes on, from
     * the start once it has ended.
     */
    fun play(song: ASong) {
        val exo = player ?: ExoPlayer.Builder(songService).build().also {
            it.addListener(PlaybackListener(this))
            player = it
        }
        if (song.songId != currentSong?.songId || exo.playbackState == Player.STATE_IDLE) {
            handler.removeMessages(0)
            currentSong = song
            initialSeekPending = true
            exo.setMediaItem(MediaItem.fromUri(song.source.orEmpty()))
            exo.prepare()
            songService.setSong(song)
        } else if (exo.playbackState == Player.STATE_ENDED) {
            exo.seekTo(0)
        }
        if (!noisyRegistered) {
            ContextCompat.registerReceiver(songService, noisyReceiver,
                IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY), ContextCompat.RECEIVER_NOT_EXPORTED)
            noisyRegistered = true
        }
        exo.play()
    }

    /** Publishes the player's state to the service as a media-session state. */
    fun updatePlaybackState() {
        val exo = player ?: return
        songService.setPlaybackState(when (exo.playbackState) {
            Player.STATE_BUFFERING -> PlaybackStateCompat.STATE_BUFFERING
            Player.STATE_READY ->
                if (exo.playWhenReady) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED
            Player.STATE_ENDED -> PlaybackStateCompat.STATE_STOPPED
            else -> if (exo.playerError != null) PlaybackStateCompat.STATE_ERROR else PlaybackStateCompat.STATE_NONE
        })
    }

    fun onPositionUpdate(position: Long, duration: Long) = songService.onPositionUpdate(duration, position)

    fun onPlaybackError() {
        handler.removeMessages(0)
    }

    fun release() {
        handler.removeMessages(0)
        if (noisyRegistered) {
            songService.unregisterReceiver(noisyReceiver)
            noisyRegistered = false
        }
        player?.release()
        player = null
    }
}
