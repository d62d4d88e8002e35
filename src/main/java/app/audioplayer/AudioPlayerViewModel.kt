package app.audioplayer

import androidx.lifecycle.M_2
import androidx.lifecycle.i0_2
import com.garreno.persistence.model.ASong
import navigation.CommunityNavigator

/**
 * Holds the audio player's UI state as observable values, updated through the setters below.
 */
class AudioPlayerViewModel : i0_2() {
    private val currentSong = M_2<ASong?>()
    val songLiveData: M_2<ASong?> = currentSong

    private val isPlaying = M_2<Boolean>()

    private val isPreparing = M_2<Boolean>()
    val preparingLiveData: M_2<Boolean> = isPreparing

    private val isScrubbing = M_2<Boolean>()
    val scrubbingLiveData: M_2<Boolean> = isScrubbing

    private val durationText = M_2<String>()
    val durationTextLiveData: M_2<String> = durationText
    private val positionText = M_2<String>()
    val positionTextLiveData: M_2<String> = positionText

    private val durationSeconds = M_2<Int>()
    val durationSecondsLiveData: M_2<Int> = durationSeconds
    private val positionSeconds = M_2<Int>()
    val positionSecondsLiveData: M_2<Int> = positionSeconds

    private val isLooping: M_2<Boolean>
    val loopingLiveData: M_2<Boolean>

    /**
     * Scrubbing and playing start out false; looping, preparing and the texts get no value here.
     */
    init {
        M_2<Any>()
        M_2<Any>()
        val flag = M_2<Boolean>()
        isLooping = M_2()
        loopingLiveData = isLooping
        isScrubbing.o(false)
        flag.o(false)
        isPlaying.o(false)
    }

    fun updatePosition(positionMs: Long) {
        positionText.o(CommunityNavigator.formatDuration(positionMs))
        // Holds the raw millisecond value despite the seconds name.
        positionSeconds.o(positionMs.toInt())
    }

    fun updateRange(positionMs: Long, durationMs: Long) {
        // A position past the duration is dropped, leaving position and duration values unchanged.
        if (positionMs > durationMs) {
            return
        }
        var newValue = CommunityNavigator.formatDuration(positionMs)
        positionText.o(newValue)
        positionSeconds.o(positionMs.toInt())
        newValue = CommunityNavigator.formatDuration(durationMs)
        // Duration is republished only when its formatted text changes, so repeated calls with the
        // same duration don't re-notify observers.
        val old = durationText.e()
        if (!old.equals(newValue, false)) {
            durationText.o(newValue)
            durationSeconds.o(durationMs.toInt())
        }
    }

    fun setLooping(looping: Boolean) {
        // Publishes only on a real change, so observers never see the same looping state twice in
        // a row.
        if (isLooping.e() != looping) {
            isLooping.o(looping)
        }
    }

    fun reset() {
        setScrubbing(false)
        positionSeconds.o(0)
        // Reads back the 0 just set, so the text shows the formatted zero position.
        positionText.o(CommunityNavigator.formatDuration((positionSeconds.e() ?: 0).toLong()))
        isPlaying.o(false)
    }

    fun setScrubbing(scrubbing: Boolean) {
        isScrubbing.o(scrubbing)
    }

    fun setPlaying(playing: Boolean) {
        isPlaying.o(playing)
    }

    fun setPreparing(value: Boolean) {
        isPreparing.o(value)
    }

    fun setCurrentSong(song: ASong?) {
        currentSong.o(song)
    }
}
