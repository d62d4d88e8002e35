package app.audioplayer

import com.google.android.material.slider.Slider

/**
 * Accepts every slider change and deliberately does nothing with it.
 */
class AudioSliderChangeListener : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        // Value changes are ignored here.
    }
}
