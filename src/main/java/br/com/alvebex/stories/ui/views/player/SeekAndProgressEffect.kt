/*
 * Moves the player to the start of media item seekPosition when non-negative, then, unless
 * singleSeek is set, reports playback progress every 50 ms as a rounded percentage.
 */
package br.com.alvebex.stories.ui.views.player

import com.google.android.exoplayer2.ExoPlayer
import kotlin.math.roundToInt
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class SeekAndProgressEffect(
    private val seekPosition: Int,
    private val player: ExoPlayer,
    private val singleSeek: Boolean,
    private val onProgress: (Int) -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (seekPosition >= 0) {
            // The two-argument seekTo takes an item index, then a millisecond position.
            player.seekTo(seekPosition, 0L)
        }
        if (singleSeek) return

        // Reports the playback progress in percent until the effect is cancelled.
        while (true) {
            // Example: 1500 ms into a 6000 ms item gives 25.
            val progress = (player.getCurrentPosition().toFloat() / player.getDuration() * 100f).roundToInt()
            onProgress.invoke(progress)
            delay(50.toDuration(DurationUnit.MILLISECONDS))
        }
    }
}
