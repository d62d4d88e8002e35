/*
 * Cross-fades a stack of image views in one container. The view added last is kept in current, so
 * the next switchTo knows which view to fade out; clear empties the container and forgets that
 * view.
 */
package app.ui

import android.animation.AnimatorListenerAdapter
import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import ui.ImageFactory

/** Cross-fades image views inside [container]: the new view fades in, the old one fades out and is removed. */
class BackgroundSwitcher(private val container: ViewGroup) {
    private var current: View? = null

    fun clear() {
        container.removeAllViews()
        current = null
    }

    fun switchTo(fadeIn: ObjectAnimator, fadeOut: ObjectAnimator, factory: ImageFactory) {
        val old = current
        val next = factory.createImageView()
        container.addView(next)
        factory.applyImage(next)
        current = next
        fadeIn.target = next
        fadeIn.start()
        // On the first switch, or right after clear, there is nothing to fade out.
        if (old == null) return
        fadeOut.target = old
        fadeOut.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) = container.removeView(old)
        })
        fadeOut.start()
    }
}
