package config

/** Waits of the web video player, in milliseconds. */
object PlayerDelays {
    /** Before a page that has not finished loading is reloaded (at most twice). */
    fun reloadDelay(): Long = 10_000L

    /** After the page finished, before the loading layer is hidden and the player counts as loaded. */
    fun pageFinishedDelay(): Long = 1_000L

    /** For a live stream to report "playing_live" before it is reloaded. */
    fun liveCheckDelay(): Long = 15_000L
}
