/*
 * Maps the host's lifecycle events onto the ExoPlayer. Resume turns playback back on only when
 * playWhenReady was passed as true. Pause and stop always halt it, and destroy releases the
 * player.
 */
package br.com.alvebex.stories.ui.views.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.google.android.exoplayer2.ExoPlayer

internal class GetExoPlayerLifecycleObserver1(
    private val player: ExoPlayer,
    private val onPlayingChanged: (Boolean) -> Unit,
    private val playWhenReady: Boolean,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                if (playWhenReady) {
                    player.playWhenReady = true
                }
                // Reports false on resume and true on pause or stop, whatever the value of
                // playWhenReady.
                onPlayingChanged(false)
            }
            // Pause playback while the screen is not in the foreground
            Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP -> {
                player.playWhenReady = false
                onPlayingChanged(true)
            }
            Lifecycle.Event.ON_DESTROY -> player.release()
            else -> Unit
        }
    }
}
