package playback

/** Told the player's position, in ms, at each tick of a [ticker.PositionTicker]. */
fun interface PlaybackProgressListener {
    fun onProgress(positionMs: Long)
}
