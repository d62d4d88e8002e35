/*
 * Smooth-scrolls a list by asking LiveCommentsLinearLayoutManager for the direction toward the
 * target position, and sets speed from a fixed time per inch of screen.
 */
package com.garreno.app.utils.views

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearSmoothScroller

class LiveCommentsSmoothScroller(
    private val layoutManager: LiveCommentsLinearLayoutManager,
    context: Context
) : LinearSmoothScroller(context) {

    private val millisecondsPerInch = 800f

    override fun computeScrollVectorForPosition(targetPosition: Int):PointF? {
        return layoutManager.computeScrollVectorForPosition(targetPosition)
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) : Float {
        // Gives milliseconds per pixel: at 400 dpi, 800 / 400 makes each pixel take 2 ms.
        return millisecondsPerInch / displayMetrics.densityDpi.toFloat()
    }
}
