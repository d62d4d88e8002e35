/*
 * Handles pinch gestures on a PinchRecyclerView by multiplying its scale by each gesture step,
 * keeping it between 1 and 3, setting focus offsets from the focus size, then redrawing.
 */
package com.garreno.app.utils.views

import android.view.ScaleGestureDetector

internal class PinchZoomListener(private val recyclerView: PinchRecyclerView) : ScaleGestureDetector.SimpleOnScaleGestureListener() {

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        recyclerView.scale = recyclerView.scale * detector.getScaleFactor()

        // Don't let the object get too small or too large.
        recyclerView.scale = Math.max(1f, Math.min(recyclerView.scale, 3.0f))

        // The offset grows more negative as the scale grows: at scale 2 with focusWidth 500,
        // focusX is 500 - 1000 = -500.
        recyclerView.focusX = recyclerView.focusWidth - recyclerView.scale*recyclerView.focusWidth
        recyclerView.focusY = recyclerView.focusHeight - recyclerView.scale*recyclerView.focusHeight

        recyclerView.invalidate()
        // Returning true marks the event as handled.
        return true
    }
}
