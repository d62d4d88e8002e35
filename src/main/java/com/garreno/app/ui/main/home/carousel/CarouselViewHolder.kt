/*
 * Binds one `Highlight` into a carousel item the same way as the card holder. It sets the title,
 * hides an empty subtitle, loads the cover image and shows each button only when its caption is
 * non-empty. Button clicks go to `HighlightClickListener` with the numbers 0 and 1.
 * `updateBlinkAnimation` starts or cancels the first button's flash. Animations can also be
 * cancelled through an instance method, and the companion resets opacity.
 */
package com.garreno.app.ui.main.home.carousel

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CarouselItemBinding
import app.ui.carousel.CarouselAdapter
import app.ui.carousel.HighlightClickListener
import app.util.AppUtils
import com.garreno.app.R
import com.garreno.persistence.model.Highlight

class CarouselViewHolder(
    val interaction: CarouselAdapter,
    private val binding: CarouselItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created on first use and kept for the holder's life, so its started and ended flags carry
     * over between binds.
     */
    private val liveButtonAnimation: Lazy<Animation> =
        lazy {
            AnimationUtils.loadAnimation(binding.root.context, R.anim.flash)
        }

    fun bindHighlight(highlight: Highlight) = with(binding) {
        title.text = highlight.title
        subtitle.apply {
            text = highlight.subtitle
            isVisible = !highlight.subtitle.isNullOrEmpty()
        }
        AppUtils.loadImageUrl(
            coverImg, highlight.image_mobile.toString(),
            failImage = R.drawable.cover_default_product)

        firstbutton.apply {
            text = highlight.first_button?.cta_caption
            // A null `first_button` gives a null caption and hides the button. Its click listener
            // is still attached below.
            isVisible = !(highlight.first_button?.cta_caption.isNullOrEmpty())
        }
        lastbutton.apply {
            text = highlight.last_button?.cta_caption
            isVisible = !(highlight.last_button?.cta_caption.isNullOrEmpty())
        }
        // 0 marks the first button and 1 the last; the card holder uses 2 and 3 instead.
        firstbutton.setOnClickListener(HighlightClickListener(interaction,
            highlight, 0))
        lastbutton.setOnClickListener(HighlightClickListener(interaction,
            highlight, 1))
    }

    fun updateBlinkAnimation(holder: CarouselViewHolder, highlight: Highlight) {
        if (highlight.blink_button == true) {
            // Skips restarting while the animation is still running, so rebinding the same item
            // does not restart the flash.
            if (!holder.liveButtonAnimation.value.hasStarted() || holder.liveButtonAnimation.value.hasEnded()) {
                holder.binding.run {
                    firstbutton.clearAnimation()
                    firstbutton.startAnimation(holder.liveButtonAnimation.value)
                }
            }
        } else {
            // Works on `this` rather than the `holder` argument, so both should be the same
            // holder.
            CarouselViewHolder.cancelAnimations(this)
        }
    }

    /**
     * Lets callers cancel the flash on this holder without going through the companion.
     */
    fun cancelAnimations() = cancelAnimations(this)

    companion object {

        // Clears the view's running animation and cancels the held animation. Reading `.value`
        // loads the animation if it was never started.
        fun cancelAnimations(holder: CarouselViewHolder) = holder.run {
            binding.run {
                firstbutton.animation?.cancel()
                firstbutton.clearAnimation()
                liveButtonAnimation.value.cancel()
            }
        }

        // Sets the four views back to full opacity.
        fun resetAlpha(holder: CarouselViewHolder) = holder.run {
            binding.run {
                title.alpha = 1.0f
                subtitle.alpha = 1.0f
                firstbutton.alpha = 1.0f
                lastbutton.alpha = 1.0f
            }
        }
    }
}
