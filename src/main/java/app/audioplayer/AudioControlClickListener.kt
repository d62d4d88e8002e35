/*
 * Maps a click to a player action picked by the code given at construction: 0 cycles speed, 1 and
 * 2 seek 15000 forward or back on the slider's scale, and any other code toggles looping.
 */
package app.audioplayer

import android.view.View
import com.garreno.app.ui.main.audio_player.AudioPlayerFragment

class AudioControlClickListener(
    val fragment: AudioPlayerFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            ACTION_CHANGE_SPEED -> fragment.cycleSpeed()

            ACTION_JUMP_TO_END -> {
                val end = fragment.binding.slider.valueTo.toLong()
                // Forward seeks stop at valueTo, so a value of 50000 with valueTo 60000 seeks to
                // 60000.
                val pos = Math.min(end, fragment.binding.slider.value.toLong() + 15000)
                fragment.seekTo(pos)
            }

            ACTION_JUMP_TO_START -> {
                val pos = Math.max(0L, fragment.binding.slider.value.toLong() - 15000)
                fragment.seekTo(pos)
            }

            else -> fragment.toggleLoop()
        }
    }

    companion object {
        const val ACTION_CHANGE_SPEED: Int = 0
        const val ACTION_JUMP_TO_END: Int = 1
        const val ACTION_JUMP_TO_START: Int = 2
    }
}
