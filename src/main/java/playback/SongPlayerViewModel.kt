package playback

import app.audioplayer.AudioPlayerViewModel
import com.garreno.persistence.model.ASong

/**
 * The song player's state shared by the player activities, one instance per process; the state
 * itself is held by the audio player's view model.
 */
class SongPlayerViewModel {
    val state = AudioPlayerViewModel()

    fun updateProgress(duration: Long, position: Long) = state.updateRange(position, duration)
    fun setPlaying(isPlaying: Boolean) = state.setPlaying(isPlaying)
    fun setLooping(isLooping: Boolean) = state.setLooping(isLooping)
    fun setCurrentSong(song: ASong) = state.setCurrentSong(song)
    fun setLoading(isLoading: Boolean) = state.setPreparing(isLoading)
    fun setBuffering(isBuffering: Boolean) = state.setPreparing(isBuffering)

    companion object {
        val lock = Any()
        var instance: SongPlayerViewModel? = null
    }
}
