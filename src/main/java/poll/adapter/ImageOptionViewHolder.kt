/*
 * Shows one poll result as a card row. It sets the description text, animates a progress bar to
 * the result's percent, and sets an optional label. A tick appears only when the result's id
 * equals the selected id. A click on the card passes the result's id to the listener, and results
 * without an id are ignored. The progress tint makes the selected option stand out: it gets the
 * full accent color, and every other option gets the same color at 20% alpha.
 */
package poll.adapter

import com.garreno.app.R
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MultiTypeRowBinding
import com.garreno.persistence.model.PollResult

class ImageOptionViewHolder(
    private val listener: OptionClickListener?,
    private val binding: MultiTypeRowBinding,
) : RecyclerView.ViewHolder(binding.materialCardView) {

    private val context: Context = itemView.context

    fun bind(result: PollResult, selectedId: Int?) {
        binding.materialCardView.setOnClickListener {
            result.id?.let {
                listener?.onOptionClick(it)
            }
        }
        (binding.tertiaryView as AppCompatTextView).text = result.description
        // With a null percent the bar is left untouched and keeps whatever progress it already
        // had.
        result.percent?.let { percent ->
            (binding.primaryView as ProgressBar).animateProgress(percent.toInt())
        }
        result.label?.let {
            (binding.cardView as AppCompatTextView).text = it
        }
    
        // Kotlin == on nullable ints treats two nulls as equal, so a result with no id counts as
        // selected when selectedId is also null.
        val isResultSelected = result.id == selectedId
        val doneTickView = binding.secondaryView as AppCompatImageView

        doneTickView.visibility = if (isResultSelected) View.VISIBLE else View.GONE
        
        val accentColor = ContextCompat.getColor(context, R.color.poll_accent)
    
        val progress = binding.primaryView as ProgressBar
        progress.progressTintList = if (isResultSelected) {
            // use full color with tick
            ColorStateList.valueOf(accentColor)
        } else {
            // use 20% opacity
            val progressTint = ColorUtils.setAlphaComponent(accentColor, (255 * 0.2f).toInt())
            ColorStateList.valueOf(progressTint)
        }
    }

    /**
     * Animates the bar's "progress" property from its current value to the given percentage over
     * 500 ms, easing in and out, instead of jumping straight there.
     */
    private fun ProgressBar.animateProgress(percentage: Int) {
        val animator = ObjectAnimator.ofInt(this, "progress", percentage)
        animator.duration = 500
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.start()
    }
}
