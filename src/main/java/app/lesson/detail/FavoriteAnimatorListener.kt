/*
 * Once an animation this listener is attached to ends, it resets the adapter's favorite request
 * state to INITIAL_FAVORITE; start, cancel and repeat events are ignored.
 */
package app.lesson.detail

import android.animation.Animator
import app.lesson.detail.LessonDetailAdapter.FavoriteRequestState

class FavoriteAnimatorListener(private val adapter: LessonDetailAdapter) : Animator.AnimatorListener{
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        adapter.favoriteState = FavoriteRequestState.INITIAL_FAVORITE
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
