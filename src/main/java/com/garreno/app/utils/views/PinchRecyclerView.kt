package com.garreno.app.utils.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.recyclerview.widget.RecyclerView

/** A RecyclerView that a pinch zooms from 1x to 3x (see [PinchZoomListener]), about its centre. */
class PinchRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {
    var scale = 1f
    /** The widest shift the current scale allows (0 or less); focusWidth/focusHeight are the view's size. */
    var focusX = 0f
    var focusY = 0f
    var focusWidth = 0f
    var focusHeight = 0f
    private val scaleDetector = ScaleGestureDetector(context, PinchZoomListener(this))

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        focusWidth = w.toFloat()
        focusHeight = h.toFloat()
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(e)
        return super.onTouchEvent(e)
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.save()
        canvas.translate(focusX / 2, focusY / 2)
        canvas.scale(scale, scale)
        super.dispatchDraw(canvas)
        canvas.restore()
    }
}
