/*
 * Moves a ProgressBar linearly between two values: at interpolated time t the progress is from +
 * (to - from) * t, truncated to Int. For example, going from 0 to 100, t = 0.25 sets 25.
 */
package app.core

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar

class ProgressBarAnimation(private val progressBar: ProgressBar, private val from: Float, private val to: Float) :
    Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        super.applyTransformation(interpolatedTime, t)
        val value: Float = (to - from) * interpolatedTime + from
        progressBar.progress = value.toInt()
    }
}
