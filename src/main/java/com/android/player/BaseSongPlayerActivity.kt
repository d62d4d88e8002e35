/*
 * Implements the SongPlayerView callbacks for activities by forwarding progress, playing, looping,
 * current song, loading and buffering updates into one process-wide SongPlayerViewModel. Every
 * subclass therefore reads the same player state. The activity also holds a connection to
 * SongPlayerService and releases it in onDestroy through disconnectService.
 */
package com.android.player

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.android.player.service.SongPlayerService
import com.garreno.persistence.model.ASong
import playback.SongPlayerViewModel
import playerview.SongPlayerView

open class BaseSongPlayerActivity : AppCompatActivity(), SongPlayerView {

    private var bound = false
    private var songService: SongPlayerService? = null

    // Shared view model, created by the first activity that needs it
    val viewModel: SongPlayerViewModel = synchronized(SongPlayerViewModel.lock) {
        if (SongPlayerViewModel.instance == null) {
            SongPlayerViewModel.instance = SongPlayerViewModel()
        }
        SongPlayerViewModel.instance as SongPlayerViewModel
    }
    private val handler = PlayerHandler(this, Looper.getMainLooper())

    private val connection = PlayerServiceConnection(this)

    override fun onServiceDisconnected() {

    }

    /**
     * unbindService is called only while bound is true, since unbinding a connection that is not
     * registered throws IllegalArgumentException. songService is cleared whatever the state.
     */
    override fun disconnectService() {
        if (bound) {
            unbindService(connection)
            bound = false
        }
        songService = null
    }

    override fun onDestroy() {
        // Disconnects before the superclass tears down the activity.
        disconnectService()
        super.onDestroy()
    }

    override fun updateProgress(position: Long, duration: Long) {
        // The view model receives duration first and position second, the reverse of this method's
        // parameter order.
        viewModel.updateProgress(duration,position)
    }

    override fun setPlaying(isPlaying: Boolean) {
        viewModel.setPlaying(isPlaying)
    }

    override fun setLooping(isLooping: Boolean) {
        viewModel.setLooping(isLooping)
    }

    override fun setCurrentSong(song: ASong) {
        viewModel.setCurrentSong(song)
    }

    override fun setLoading(isLoading: Boolean) {
        viewModel.setLoading(isLoading)
    }

    override fun setBuffering(isBuffering: Boolean) {
        viewModel.setBuffering(isBuffering)
    }

}
