/*
 * Draws a circle of fixed 100-pixel radius in RippleBackground's paint, and starts invisible.
 */
package com.garreno.app.utils.views

import android.content.Context
import android.graphics.Canvas
import android.view.View

internal class RippleCircleView(private val rippleBackground: RippleBackground, context: Context) :
    View(context) {

        override fun onDraw(canvas: Canvas) {
            val width = width
            val height = height

            // The centre is half the shorter side: a 300x200 view centres at (100, 100).
            val radius = (if (width > height) height else width) / 2

            canvas.drawCircle(radius.toFloat(), radius.toFloat(), 100.0f, rippleBackground.paint)
        }

        init {
            visibility = INVISIBLE
        }
    }
