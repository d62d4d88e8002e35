/*
 * Holds the audio player's screen state as LiveData: the song, the play, prepare, scrub and loop
 * flags, and position and duration both as formatted text and as raw numbers. Each public field is
 * the same object as its private one, so observers see every write the setters make. Writes use
 * setValue, so callers must be on the main thread.
 */
package app.audioplayer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garreno.persistence.model.ASong
import app.navigation.CommunityNavigator

class AudioPlayerViewModel : ViewModel() {
    private val currentSong = MutableLiveData<ASong?>()
    val songLiveData: MutableLiveData<ASong?> = currentSong

    private val isPlaying = MutableLiveData<Boolean>()

    private val isPreparing = MutableLiveData<Boolean>()
    val preparingLiveData: MutableLiveData<Boolean> = isPreparing

    private val isScrubbing = MutableLiveData<Boolean>()
    val scrubbingLiveData: MutableLiveData<Boolean> = isScrubbing

    private val durationText = MutableLiveData<String>()
    val durationTextLiveData: MutableLiveData<String> = durationText
    private val positionText = MutableLiveData<String>()
    val positionTextLiveData: MutableLiveData<String> = positionText

    private val durationSeconds = MutableLiveData<Int>()
    val durationSecondsLiveData: MutableLiveData<Int> = durationSeconds
    private val positionSeconds = MutableLiveData<Int>()
    val positionSecondsLiveData: MutableLiveData<Int> = positionSeconds

    private val isLooping: MutableLiveData<Boolean>
    val loopingLiveData: MutableLiveData<Boolean>

    init {
        MutableLiveData<Any>()
        MutableLiveData<Any>()
        val flag = MutableLiveData<Boolean>()
        isLooping = MutableLiveData()
        loopingLiveData = isLooping
        isScrubbing.setValue(false)
        flag.setValue(false)
        isPlaying.setValue(false)
    }

    fun updatePosition(positionMs: Long) {
        positionText.setValue(CommunityNavigator.formatDuration(positionMs))
        positionSeconds.setValue(positionMs.toInt())
    }

    fun updateRange(positionMs: Long, durationMs: Long) {
        // A position past the duration is dropped entirely, which leaves the text and numbers from
        // the previous call in place.
        if (positionMs > durationMs) {
            return
        }
        var newValue = CommunityNavigator.formatDuration(positionMs)
        positionText.setValue(newValue)
        positionSeconds.setValue(positionMs.toInt())
        newValue = CommunityNavigator.formatDuration(durationMs)
        val old = durationText.getValue()
        // On the first call the stored text is null, so the duration is always written then; after
        // that it is rewritten, number included, only when the formatted text changes.
        if (!old.equals(newValue, false)) {
            durationText.setValue(newValue)
            durationSeconds.setValue(durationMs.toInt())
        }
    }

    fun setLooping(looping: Boolean) {
        // Writes only on a real change, so observers are not notified again for the same value;
        // the first call always writes because the value starts null.
        if (isLooping.getValue() != looping) {
            isLooping.setValue(looping)
        }
    }

    fun reset() {
        // Zeroes the position and the play state but leaves duration, looping, preparing and song
        // as they are.
        setScrubbing(false)
        positionSeconds.setValue(0)
        positionText.setValue(CommunityNavigator.formatDuration((positionSeconds.getValue() ?: 0).toLong()))
        isPlaying.setValue(false)
    }

    fun setScrubbing(scrubbing: Boolean) {
        isScrubbing.setValue(scrubbing)
    }

    fun setPlaying(playing: Boolean) {
        isPlaying.setValue(playing)
    }

    fun setPreparing(value: Boolean) {
        isPreparing.setValue(value)
    }

    fun setCurrentSong(song: ASong?) {
        currentSong.setValue(song)
    }
}
