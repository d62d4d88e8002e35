package timeouts

/** How long ExoPlayerVideoFragment waits for playback to start before it reports an error. */
object PlaybackTimeouts {
    fun get(): Long = 20_000L
}
