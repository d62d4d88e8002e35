package com.android.player

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Looper
import connection.PlaybackBinder
import playerview.SongPlayerView

/**
 * Connects [view] to the song player service: once bound, the service's callbacks reach the view
 * on the main thread.
 */
class PlayerServiceConnection(private val view: SongPlayerView) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
        (binder as PlaybackBinder).service.setCallback(PlayerHandler(view, Looper.getMainLooper()))
    }

    override fun onServiceDisconnected(name: ComponentName) {
        view.onServiceDisconnected()
    }
}
