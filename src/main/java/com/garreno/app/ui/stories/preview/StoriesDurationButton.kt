/*
 * A tappable badge that cycles a story duration through 24, 48 and 72 hours, swapping the badge
 * image and playing a short pop animation on each tap; callers read the chosen hours through
 * mDuration.
 */
package com.garreno.app.ui.stories.preview

import androidx.viewbinding.ViewBindings
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import app.ui.binding.DurationButtonBinding
import com.garreno.app.R

class StoriesDurationButton(c: Context, attr: AttributeSet) : FrameLayout(c, attr, 0) {
    private lateinit var binding: DurationButtonBinding
    /**
     * Kept as a string; only "24", "48" and "72" are ever assigned.
     */
    private var duration = "24"

    /**
     * Any other string maps to 24.
     */
    val mDuration: Int
        get() = when (duration) {
            "72" -> 72
            "48" -> 48
            else -> 24
        }

    init {
        LayoutInflater.from(c)
            .inflate(R.layout.duration_button, this, false).run {
                // The inflated root is attached by hand because inflate was called with
                // attachToRoot false.
                addView(this)
                // Looks up the badge image inside the inflated layout
                val imageView = ViewBindings.findChildViewById<android.view.View>(this, R.id.imageView) as ImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + resources.getResourceName(R.id.imageView)
                    )
                val layout = this as FrameLayout
                binding = DurationButtonBinding(layout, imageView, layout, 1)
                layout.setOnClickListener { cycleDuration() }
            }
    }

    private fun cycleDuration() {
        // A tap after 72 wraps back to 24.
        duration =
            when (duration) {
                "24" -> "48"
                "48" -> "72"
                else -> "24"
            }
        // Only a tap sets the image, so until the first tap the badge shows whatever image the
        // layout defines.
        when (duration) {
            "24" -> binding.imageView.setImageResource(R.drawable.ic_badge_24)
            "48" -> binding.imageView.setImageResource(R.drawable.ic_badge_48)
            "72" -> binding.imageView.setImageResource(R.drawable.ic_badge_72)
        }
        // Scales up to 115% over 150 ms, then animateScaleReset brings it back to 100% over
        // another 150 ms.
        binding.imageView.animate().setDuration(150).scaleX(1.15f).scaleY(1.15f).withEndAction(
            ::animateScaleReset
        ).start()
    }

    private fun animateScaleReset() {
        binding.imageView.animate().setDuration(150).scaleY(1f).scaleX(1f).start()
    }
}
