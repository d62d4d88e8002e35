/*
 * Implements a camera shutter control. A tap plays a short shrink-and-restore pulse and calls the
 * tap listener, a long press calls the long-press listener, and setRecording switches between the
 * idle and recording looks. While recording, one shared ValueAnimator drives the progress bar from
 * 0 to its max over 60 seconds. The finish listener is reached when the bar hits max or when the
 * finger is lifted during recording, and isRecording is the state the touch handler reads to tell
 * these apart.
 */
package com.garreno.app.ui.stories.camera

import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garreno.app.R
import androidx.viewbinding.ViewBindings
import app.ui.binding.ItemRowBinding

class CaptureButton @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0, 0) {

    /**
     * Set once in init; every other member reads it, so nothing may use binding before
     * construction finishes.
     */
    private lateinit var binding: ItemRowBinding

    /**
     * Lazy so it is built after init has set binding; the bar's max is read only once, at the
     * first getAnimator call, so later changes to max do not reach the animator.
     */
    private val animatorProgress: ValueAnimator by lazy {
        ValueAnimator.ofInt(0, (binding.secondView as StoriesCameraProgressBar).max)
    }

    /**
     * Read by onTouch to decide whether lifting the finger ends a recording; written only by
     * setRecording.
     */
    private var isRecording = false

    companion object {

        private const val DEFAULT_STATE = 0

        @JvmStatic
        private fun updateProgress(
            it: CaptureButton,
            animation: ValueAnimator
        ) {
            val progress = animation.animatedValue as Int
            val bar = it.binding.secondView as StoriesCameraProgressBar
            // The animated setProgress overload exists only from API 24 (N); older devices jump
            // straight to the value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                bar.setProgress(progress, true)
            } else {
                bar.progress = progress
            }
        }

        /**
         * Touch listener that fires the listener when the finger is lifted while recording
         * */
        @JvmStatic
        private fun onTouch(
            it: CaptureButton, listener: () -> Unit, view: View, motionEvent: MotionEvent
        ) = when (motionEvent.action) {
            // Returning true consumes the release while recording, so the view's own click
            // handling does not also run; returning false for every other event keeps clicks and
            // long presses working.
            MotionEvent.ACTION_UP -> {
                if (it.isRecording) {
                    listener.invoke()
                    true
                } else {
                    false
                }
            }
            else -> false
        }

        @JvmStatic
        private fun onTapAnimated(it: CaptureButton, listener: () -> Unit, view: View) {
            // Shrinks to 80% in 150 ms, then the end action restores the clicked view to full size
            // in another 150 ms; the listener runs at once, not after the pulse.
            it.binding.firstView.animate().scaleX(0.8f).scaleY(0.8f)
                .setDuration(150)
                .withEndAction {
                    view.animate().scaleX(1.0f).scaleY(1.0f)
                        .setDuration(150)
                        .start()
                }
                .start()
            listener.invoke()
        }
    }

    init {
        // Inflated without attaching so the root can be added explicitly and then passed to the
        // binding as its root view.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.control_capture_button, this, false)
        addView(view)
        // Binds the inflated views, failing like a generated view binding when one is missing
        val image = ViewBindings.findChildViewById<View>(view, R.id.captureImage) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.captureImage)
            )
        val bar = ViewBindings.findChildViewById<View>(view, R.id.captureProgress) as StoriesCameraProgressBar?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.captureProgress)
            )
        val root = view as ConstraintLayout
        binding = ItemRowBinding(root, image, bar, root, 0)
    }

    fun setFinishListener(listener: () -> Unit) {
        // Replaces any earlier touch listener on firstView; the same listener is also given to the
        // bar so it fires when progress reaches max.
        binding.firstView.setOnTouchListener { view, motionEvent ->

            CaptureButton.onTouch(this@CaptureButton, listener, view, motionEvent)
        }
        (binding.secondView as StoriesCameraProgressBar).listener = listener
    }

    private fun getAnimator(): ValueAnimator {
        return animatorProgress
    }

    fun setRecording(isRecording: Boolean) {
        this.isRecording = isRecording
        when (isRecording) {
            false -> {
                // Cancelling stops further progress updates; the bar is hidden at once while the
                // button grows back to full size over 400 ms.
                getAnimator().cancel()
                binding.secondView.let {
                    it.alpha = 0.0f
                }
                binding.firstView.animate().scaleX(1.0f).scaleY(1.0f)
                    .setDuration(400)
                    .start()
            }
            true -> {
                binding.firstView.animate().scaleX(0.65f).scaleY(0.65f)
                    .setDuration(350)
                    .start()
                // Reset before every start: cancel the previous run, put progress back at 0 and
                // remove old update listeners so repeated calls do not stack them. Linear over
                // 60000 ms means even growth; if max were 100, the bar shows 50 after 30 s and
                // reaches 100 at 60 s, which calls the finish listener.
                getAnimator().apply {
                    cancel()
                    (binding.secondView as StoriesCameraProgressBar).progress = DEFAULT_STATE
                    duration = 60000
                    interpolator = LinearInterpolator()
                    removeAllUpdateListeners()
                    addUpdateListener {
                        CaptureButton.updateProgress(this@CaptureButton, it)
                    }
                }
                // The bar pops in from half size with an overshoot while the button shrinks to
                // 65%.
                binding.secondView.let {
                    it.scaleX = 0.5f
                    it.scaleY = 0.5f
                    it.alpha = 1.0f
                    it.animate().scaleY(1.0f)
                        .scaleX(1.0f)
                        .setInterpolator(OvershootInterpolator())
                        .setDuration(400)
                        .start()
                }
                // Started last, after the update listener is attached, so the first frame already
                // moves the bar.
                getAnimator().start()
            }
        }
    }

    fun setOnLongPressListener(listener: () -> Unit) {
        // Returning true consumes the long press so no click follows it.
        binding.firstView.setOnLongClickListener {
            listener.invoke()
            true
        }
    }

    fun setOnTapListener(listener: () -> Unit) {
        binding.firstView.setOnClickListener { view ->
            CaptureButton.onTapAnimated(this@CaptureButton, listener, view)
        }
    }
}
