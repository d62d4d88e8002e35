package connection

import com.garreno.persistence.model.ASong

/**
 * What the song player service tells the screen bound to it.
 */
interface PlaybackCallback {
    fun onCompletion()
    fun setPlaying(isPlaying: Boolean)
    fun setControlsEnabled(enabled: Boolean)
    fun setSeekable(seekable: Boolean)
    fun setSong(song: ASong)
    fun onProgress(duration: Long, position: Long)
    fun release()
    fun setShuffle(enabled: Boolean)
}
