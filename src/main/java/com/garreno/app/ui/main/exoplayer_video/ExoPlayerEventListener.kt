/*
 * Forwards ExoPlayer events to the owning video fragment: playback errors notify the fragment's
 * player interface and go to Crashlytics, a track change reveals the position text, and state
 * changes are passed on unchanged.
 */
package com.garreno.app.ui.main.exoplayer_video

import android.view.View
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Tracks
import com.google.firebase.crashlytics.FirebaseCrashlytics

class ExoPlayerEventListener(
    private val fragment: ExoPlayerVideoFragment
) : AbstractPlayerListener() {

    override fun onPlayerError(error: PlaybackException) {
        fragment.exoPlayerInterface?.onPlaybackError()
        // The URI key is set before recordException so that it is attached to this exception's
        // report.
        FirebaseCrashlytics.getInstance().setCustomKey("exo_error_uri", fragment.getVideoUri().toString())
        FirebaseCrashlytics.getInstance().recordException(error)
        super.onPlayerError(error)
    }

    override fun onTracksChanged(tracks: Tracks) {
        super.onTracksChanged(tracks)
        fragment.controlsBinding?.positionText?.visibility = View.VISIBLE
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        fragment.onPlaybackStateChanged(playbackState)
    }
}
