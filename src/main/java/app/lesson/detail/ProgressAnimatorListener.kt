/*
 * Copies each frame of a ValueAnimator into the fragment's next-lesson progress bar; the animated
 * values must be Int, or the cast throws.
 */
package app.lesson.detail

import android.animation.ValueAnimator
import android.widget.ProgressBar
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment

class ProgressAnimatorListener(val fragment: LessonDetailFragment) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progressBar = fragment.binding.nextLessonLayout.nextLessonProgress
        val value = animation.getAnimatedValue() as Int
        progressBar.progress = value
    }
}
