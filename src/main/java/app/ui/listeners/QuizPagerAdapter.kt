/*
 * Supplies ViewPager2 with one fragment per quiz page. Each page's screen_type string picks an
 * intro, question or result fragment, and the page's model is passed as a parcelable argument. The
 * pages list is public and mutable, and the adapter reads it directly on each call.
 */
package app.ui.listeners

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.garreno.app.ui.lesson.quiz.QuizResultFragment
import com.garreno.app.ui.lesson.quiz.question.QuestionFragment
import com.garreno.app.ui.lesson.quiz.quiz_intro.QuizIntroFragment
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Question
import com.garreno.persistence.model.QuizPage

class QuizPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle,
                           var pages: ArrayList<QuizPage>) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun createFragment(position: Int): Fragment {
        // screen_type is compared to exact uppercase strings, and any other value falls through to
        // the last branch.
        if (pages[position].screen_type == "INTRO") {
            val fragment = QuizIntroFragment()
            val bundle = Bundle()
            // A missing lesson or question is replaced by a newly constructed model, so the
            // fragment always receives an argument.
            bundle.putParcelable("lesson", pages[position].lesson?:Lesson())
            fragment.arguments = bundle
            return fragment
        } else if (pages[position].screen_type == "QUESTION") {
            val fragment = QuestionFragment()
            val bundle = Bundle()
            bundle.putParcelable("question", pages[position].question?:Question())
            fragment.arguments = bundle
            return fragment
        } else if (pages[position].screen_type == "RESULT") {
            val fragment = QuizResultFragment()
            val bundle = Bundle()
            bundle.putParcelable("question", pages[position].lesson?:Lesson())
            fragment.arguments = bundle
            return fragment
        } else {
            // Unrecognised screen types are shown as a question page.
            val fragment = QuestionFragment()
            val bundle = Bundle()
            bundle.putParcelable("question", pages[position].question?:Question())
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getItemCount(): Int {
        return if (pages.isEmpty()) 0 else pages.size
    }
}
