package com.garreno.app.utils.views

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.garreno.app.R

/**
 * Pulsing rings behind the cast button while it connects (MediaRouteUpdater): each
 * RippleCircleView grows and fades out, one after another, until the animation is stopped.
 */
class RippleBackground @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    /** Fill of every ring, read by RippleCircleView. */
    internal val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.primary_mtrl_alpha)
    }

    private val circles = List(RING_COUNT) { RippleCircleView(this, context) }
    private val animatorSet = AnimatorSet()
    private var running = false

    init {
        // RippleCircleView draws a circle of radius 100 px at its centre, so each ring is 200 px.
        circles.forEach { circle ->
            addView(circle, LayoutParams(200, 200).apply { addRule(CENTER_IN_PARENT) })
        }
        animatorSet.playTogether(circles.flatMapIndexed { index, circle ->
            listOf(
                ObjectAnimator.ofFloat(circle, "scaleX", 1f, MAX_SCALE),
                ObjectAnimator.ofFloat(circle, "scaleY", 1f, MAX_SCALE),
                ObjectAnimator.ofFloat(circle, "alpha", 1f, 0f)
            ).onEach {
                it.repeatCount = ObjectAnimator.INFINITE
                it.repeatMode = ObjectAnimator.RESTART
                it.duration = DURATION_MS
                it.startDelay = index * DURATION_MS / RING_COUNT
            }
        })
    }

    fun isRippleAnimationRunning() = running

    fun startRippleAnimation() {
        if (running) return
        circles.forEach { it.visibility = VISIBLE }
        animatorSet.start()
        running = true
    }

    fun stopRippleAnimation() {
        if (!running) return
        animatorSet.end()
        circles.forEach { it.visibility = INVISIBLE }
        running = false
    }

    private companion object {
        const val RING_COUNT = 3
        const val MAX_SCALE = 3f
        const val DURATION_MS = 3000L
    }
}
