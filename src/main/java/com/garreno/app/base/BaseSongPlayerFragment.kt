package com.garreno.app.base

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Looper
import app.audioplayer.AudioPlayerViewModel
import com.android.player.PlayerHandler
import com.android.player.service.SongPlayerService
import com.garreno.persistence.model.ASong
import connection.PlaybackBinder
import org.koin.androidx.viewmodel.ext.android.viewModel
import playerview.SongPlayerView

/**
 * Base of the audio player screen, the fragment twin of BaseSongPlayerActivity: binds the song
 * player service on the first song and hands the service's callbacks to [audioPlayerViewModel].
 */
open class BaseSongPlayerFragment : BaseFragment(), SongPlayerView {

    val audioPlayerViewModel: AudioPlayerViewModel by viewModel()

    private var bound = false
    private var songService: SongPlayerService? = null

    /** What to run on the service once it is bound. */
    private var pending: ((SongPlayerService) -> Unit)? = null

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            val service = (binder as PlaybackBinder).service
            service.setCallback(PlayerHandler(this@BaseSongPlayerFragment, Looper.getMainLooper()))
            songService = service
            pending?.invoke(service)
            pending = null
        }

        override fun onServiceDisconnected(name: ComponentName) {
            songService = null
            this@BaseSongPlayerFragment.onServiceDisconnected()
        }
    }

    /** Plays [song] out of [songs], binding the service first when needed. */
    fun playSongs(songs: List<ASong>, song: ASong) = withService { it.play(songs, song) }

    fun setPlaybackSpeed(speed: Float) = withService { it.setPlaybackSpeed(speed) }

    /** The bound service's current speed; 1.0 while no service is bound. */
    fun getSpeedValue(): Float = songService?.getPlaybackSpeed() ?: 1.0f

    fun seekTo(position: Long) = withService { it.seekTo(position) }

    /** Turns looping of the current song on or off. */
    fun toggleLoop() = audioPlayerViewModel.setLooping(audioPlayerViewModel.loopingLiveData.value != true)

    private fun withService(action: (SongPlayerService) -> Unit) {
        val service = songService
        if (service != null) {
            action(service)
            return
        }
        pending = action
        if (!bound) {
            val context = requireContext()
            bound = context.bindService(Intent(context, SongPlayerService::class.java), connection, Context.BIND_AUTO_CREATE)
        }
    }

    override fun onServiceDisconnected() {
    }

    override fun disconnectService() {
        // Unbinding twice throws for an unregistered connection.
        if (bound) {
            requireContext().unbindService(connection)
            bound = false
        }
        songService = null
    }

    override fun onDestroy() {
        disconnectService()
        super.onDestroy()
    }

    override fun updateProgress(position: Long, duration: Long) = audioPlayerViewModel.updateRange(position, duration)

    override fun setPlaying(isPlaying: Boolean) = audioPlayerViewModel.setPlaying(isPlaying)

    override fun setLooping(isLooping: Boolean) = audioPlayerViewModel.setLooping(isLooping)

    override fun setCurrentSong(song: ASong) = audioPlayerViewModel.setCurrentSong(song)

    override fun setLoading(isLoading: Boolean) = audioPlayerViewModel.setPreparing(isLoading)

    override fun setBuffering(isBuffering: Boolean) = audioPlayerViewModel.setPreparing(isBuffering)
}
