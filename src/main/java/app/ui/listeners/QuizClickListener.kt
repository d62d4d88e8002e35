/*
 * Sends a view click to the quiz fragment: variant 0 advances, and any other variant shows the
 * exit dialog.
 */
package app.ui.listeners

import android.view.View
import com.garreno.app.ui.lesson.quiz.QuizFragment

class QuizClickListener(private val fragment: QuizFragment, private val variant: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (variant) {
            0 -> QuizFragment.handleNextClick(fragment)
            else -> fragment.showExitDialog()
        }
    }
}
