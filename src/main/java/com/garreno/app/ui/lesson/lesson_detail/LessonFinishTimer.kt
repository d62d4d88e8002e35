package com.garreno.app.ui.lesson.lesson_detail

import android.os.CountDownTimer
import android.view.View
import com.garreno.persistence.model.Lesson
import com.garreno.app.api.Resource

/**
 * The lesson finish timer.
 *
 * @property fragment The fragment.
 * @constructor Creates an instance.
 */
class LessonFinishTimer internal constructor(
    private val fragment: LessonDetailFragment
) : CountDownTimer(5000, 1000) {

    /**
     * Callback fired on regular interval.
     * @param millisUntilFinished The amount of time until finished.
     */
    override fun onTick(millisUntilFinished: Long) {
    }

    /**
     * Callback fired when the time is up.
     */
    override fun onFinish() {
        // An open comment layout is reset before the screen moves on.
        if (fragment.binding.commentPopup.root.visibility == View.VISIBLE) {
            fragment.resetCommentInput()
        }
        // The next lesson is read from the current details response. Null data means nothing
        // happens after the five seconds.
        val nextLesson =
            (fragment.viewModel.responseDetails.value as Resource<*>?)?.data as Lesson?

        nextLesson?.let {
            fragment.cancelNextLesson()

            // Navigation only happens when the lesson has an action. The lesson is passed on with
            // its action cleared.
            nextLesson.action?.run {
                fragment.setSharedAxisXExitReenter()
                fragment.navigateSafe(
                    fragment.navController,
                    LessonDetailToGetLessonAction(-1, nextLesson.copy(action = null), "")
                )
            }
        }
    }
}
