/*
 * Bridges slider touches to the audio player fragment, holding its seenHandled flag true during a
 * drag, then seeking to the released value.
 */
package com.garreno.app.ui.main.audio_player

import com.google.android.material.slider.Slider

class AudioSliderTouchListener(private val fragment: AudioPlayerFragment) : Slider.OnSliderTouchListener {
    override fun onStartTrackingTouch(slider: Slider) {
        fragment.seenHandled = true
    }

    override fun onStopTrackingTouch(slider: Slider) {
        fragment.seenHandled = false
        fragment.seekTo(slider.value.toLong())
    }
}
