/*
 * A ProgressBar that calls an optional listener whenever progress is set exactly to max through
 * either setProgress overload; CaptureButton uses it to end recording once its timer fills the
 * bar.
 */
package com.garreno.app.ui.stories.camera

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class StoriesCameraProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ProgressBar(context, attrs) {

    var listener: (() -> Unit)? = null

    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        // Compares the requested value, so a value above max does not fire the listener; with no
        // listener set nothing happens.
        if (progress == max) {
            listener?.invoke()
        }
    }

    override fun setProgress(progress: Int, animate: Boolean) {
        super.setProgress(progress, animate)
        if (progress == max) {
            listener?.invoke()
        }
    }

}
