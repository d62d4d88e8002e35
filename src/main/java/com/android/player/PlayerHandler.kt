/*
 * Forwards playback callbacks to the song view by posting each one to the handler's looper, so the
 * view is changed only on that thread. Callbacks for controls, seekability and shuffle are
 * ignored.
 */
package com.android.player

import android.os.Handler
import android.os.Looper
import com.garreno.persistence.model.ASong
import connection.PlaybackCallback
import playerview.SongPlayerView

/**
 * Takes the song player service's callbacks and passes them to [view] on [looper]'s thread.
 */
class PlayerHandler(private val view: SongPlayerView, looper: Looper) : Handler(looper), PlaybackCallback {
    override fun onCompletion() { post { view.setPlaying(false) } }
    override fun setPlaying(isPlaying: Boolean) { post { view.setPlaying(isPlaying) } }
    override fun setControlsEnabled(enabled: Boolean) {}
    override fun setSeekable(seekable: Boolean) {}
    override fun setSong(song: ASong) { post { view.setCurrentSong(song) } }
    /**
     * The callback gives duration first, but updateProgress takes position first, so the order is
     * swapped here.
     */
    override fun onProgress(duration: Long, position: Long) { post { view.updateProgress(position, duration) } }
    override fun release() { post { view.disconnectService() } }
    override fun setShuffle(enabled: Boolean) {}
}
