package playback

import app.playback.PlaybackService
import com.android.player.service.SongPlayerService
import com.garreno.persistence.model.ASong

/**
 * The player [SongPlayerService] commands: keeps the playlist and the speed, and plays through the
 * ExoPlayer of [service], whose end of a song it reports back to the service.
 */
class PlaybackUi(private val service: PlaybackService, private val songService: SongPlayerService) {
    private var playlist: ArrayList<ASong>? = null
    private var speed = 1.0f

    init {
        service.callback = this
    }

    fun playList(songs: List<ASong>, song: ASong) {
        playlist = ArrayList(songs)
        playSong(song)
    }

    fun playSong(song: ASong) {
        service.play(song)
        service.player?.setPlaybackSpeed(speed)
    }

    fun pause() {
        service.player?.pause()
    }

    fun seekTo(position: Long) {
        service.player?.seekTo(position)
    }

    fun setSpeed(speed: Float) {
        this.speed = speed
        service.player?.setPlaybackSpeed(speed)
    }

    fun stop() = service.release()

    fun currentSong(): ASong? = service.currentSong

    fun playlist(): ArrayList<ASong>? = playlist

    fun speed(): Float = speed

    /** The service shows the play button from the state it publishes; nothing more to do here. */
    fun setPlayVisible(visible: Boolean) {}

    fun onPlaybackEnded() = songService.onPlaybackCompleted()
}
