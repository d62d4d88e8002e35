package com.android.player.service

import android.support.v4.media.session.MediaSessionCompat

/**
 * Passes the media session's transport controls (headset, lock screen, other apps) to the service.
 */
class SessionCallback(private val service: SongPlayerService) : MediaSessionCompat.Callback() {
    override fun onPlay() = service.resume()
    override fun onPause() = service.pause()
    override fun onSeekTo(pos: Long) = service.seekTo(pos)
    override fun onStop() = service.stopAndRelease()
}
