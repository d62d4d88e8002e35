/*
 * Binds one `Highlight` into a carousel card: title, an optional subtitle, a cover image and up to
 * two buttons. Each button is shown only when its caption is non-empty. Both buttons report clicks
 * through `HighlightClickListener` with the adapter, the highlight and a fixed number.
 * `updateBlinkAnimation` flashes the first button while the highlight asks for blinking and
 * cancels the flash otherwise. The companion helpers cancel animations or restore full opacity on
 * a given holder.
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

class CarouselCardViewHolder(
    val interaction: CarouselAdapter,
    private val binding: CarouselItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Loaded once per holder and reused across binds, so `hasStarted` and `hasEnded` reflect this
     * holder's last run.
     */
    private val liveButtonAnimation: Lazy<Animation> =
        lazy {
            AnimationUtils.loadAnimation(binding.root.context, R.anim.flash)
        }

    fun bindHighlight(highlight: Highlight) = with(binding) {
        title.text = highlight.title
        subtitle.apply {
            text = highlight.subtitle
            // Hides the subtitle for both a null and an empty text, so no blank gap is left.
            isVisible = !highlight.subtitle.isNullOrEmpty()
        }
        AppUtils.loadImageUrl(
            coverImg, highlight.image_mobile.toString(),
            failImage = R.drawable.cover_default_product)
        with(firstbutton){
            text = highlight.first_button?.cta_caption
            isVisible = !(highlight.first_button?.cta_caption.isNullOrEmpty())
        }
        with(lastbutton){
            text = highlight.last_button?.cta_caption
            isVisible = !(highlight.last_button?.cta_caption.isNullOrEmpty())
        }
        // This holder passes 2 and 3, while `CarouselViewHolder` passes 0 and 1 for the same two
        // buttons.
        firstbutton.setOnClickListener(HighlightClickListener(interaction,
            highlight, 2))
        lastbutton.setOnClickListener(HighlightClickListener(interaction,
            highlight, 3))
    }

    /**
     * The animation is restarted only if it has never started or has finished, so repeated binds
     * during a flash do not reset it partway through.
     */
    fun updateBlinkAnimation(holder: CarouselCardViewHolder, highlight: Highlight) {
        if (highlight.blink_button == true) {
            if (!holder.liveButtonAnimation.value.hasStarted() || holder.liveButtonAnimation.value.hasEnded()) {
                holder.binding.run {
                    firstbutton.clearAnimation()
                    firstbutton.startAnimation(holder.liveButtonAnimation.value)
                }
            }
        } else {
            // This cancels on `this`, not on `holder`. Callers should pass the same holder they
            // call the method on.
            cancelAnimations(this)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Cancels both the button's current animation and the held one. Reading
         * `liveButtonAnimation.value` here loads the animation if it was never used.
         */
        fun cancelAnimations(holder: CarouselCardViewHolder) = holder.run {
            binding.run {
                firstbutton.animation?.cancel()
                firstbutton.clearAnimation()
                liveButtonAnimation.value.cancel()
            }
        }

        /**
         * Returns the title, subtitle and both buttons to full opacity.
         */
        fun resetAlpha(holder: CarouselCardViewHolder) = holder.run {
            binding.run {
                title.alpha = 1.0f
                subtitle.alpha = 1.0f
                firstbutton.alpha = 1.0f
                lastbutton.alpha = 1.0f
            }
        }
    }
}
