/*
 * A screen's receiving end for the song player's state and its service connection.
 */
package playerview

import com.garreno.persistence.model.ASong

/**
 * A screen that shows the song player's state.
 */
interface SongPlayerView {
    fun onServiceDisconnected()
    fun disconnectService()
    /**
     * Position comes first here, while SongPlayerViewModel.updateProgress takes duration first.
     */
    fun updateProgress(position: Long, duration: Long)
    fun setPlaying(isPlaying: Boolean)
    fun setLooping(isLooping: Boolean)
    fun setCurrentSong(song: ASong)
    fun setLoading(isLoading: Boolean)
    fun setBuffering(isBuffering: Boolean)
}
