/*
 * Updates the quiz screen whenever ViewPager2 selects a page, and reports progress as a
 * percentage. Page 0 is the intro (0), the adapter's last page is the result (100), and the pages
 * between are questions whose progress is the page index over the lesson's question count. The
 * callback reads and writes resumePage and lastVisitedPage on the fragment, so the page stored as
 * resumePage is skipped, and a question page reports only when its rounded progress differs from
 * the last value.
 */
package com.garreno.app.ui.lesson.quiz;

import com.garreno.app.R;
import com.garreno.persistence.model.Lesson;

import androidx.viewpager2.widget.ViewPager2;
import com.garreno.app.databinding.QuizFragmentBinding;
import app.ui.listeners.QuizPagerAdapter;
import app.util.AppUtils;

public final class QuizPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    final QuizFragment quizFragment;

    QuizPageChangeCallback(QuizFragment fragment) {
        super();
        this.quizFragment = fragment;
    }

    @Override
    public final void onPageSelected(int i) {
        QuizFragment fragment = this.quizFragment;
        // When the selected page equals resumePage, nothing runs: no title, image or button change
        // and no seen report.
        if (fragment.getResumePage() == i) {
            return;
        }
        if (i == 0) {
            fragment.getBinding().appBar.toolbar.setTitle(fragment.getString(R.string.quiz_intro_title));
            fragment.getBinding().placeholderImage.setImageResource(R.drawable.img_quiz_question);
            fragment.setLastVisitedPage(0);
            fragment.reportSeen(0);

        } else {
            QuizPagerAdapter pagerAdapter = fragment.getPagerAdapter();
            // With no adapter the count is 0 and the last index is -1, so every non-zero page
            // takes the question branch.
            if (i == (pagerAdapter != null ? pagerAdapter.getItemCount() : 0) - 1) {
                fragment.getBinding().placeholderImage.setImageResource(R.drawable.img_quiz_result);
                fragment.getBinding().appBar.toolbar.setTitle("");
                QuizFragmentBinding binding = fragment.getBinding();
                String string = fragment.getString(R.string.quiz_finish);
                binding.nextBtn.setText(string);
                // Question pages disable next, and the result page turns it back on with the
                // finish label.
                fragment.setNextEnabled(true);
                // 100 is stored in lastVisitedPage, in the same percentage units that the question
                // pages use.
                fragment.setLastVisitedPage(100);
                fragment.reportSeen(100);

            } else {
                fragment.getBinding().placeholderImage.setImageResource(R.drawable.img_quiz_question);
                Lesson lesson = fragment.getLesson();
                Integer questionsCountValue = lesson != null ? lesson.getQuestions_count() : null;
                // A missing lesson or a missing count gives 0.
                int questions_count = questionsCountValue != null ? questionsCountValue : 0;
                fragment.getBinding().appBar.toolbar.setTitle(fragment.getString(R.string.question_x_of_y, i, questions_count));
                fragment.getBinding().nextBtn.setText(fragment.getString(R.string.check_answer));
                fragment.setNextEnabled(false);
                // Example: page 3 of 10 questions gives 3/10*100 = 30.0, which Math.round makes 30
                // before roundProgress. With a count of 0, the float division gives Infinity and
                // Math.round returns Integer.MAX_VALUE.
                int roundProgress = AppUtils.roundProgress(Math.round((float) i / questions_count * 100.0f));
                // Only a change in rounded progress is stored and reported, so neighbouring pages
                // that round alike send one report.
                if (roundProgress != fragment.getLastVisitedPage()) {
                    fragment.setLastVisitedPage(roundProgress);
                    fragment.reportSeen(roundProgress);
                }
            }
        }
        // resumePage is updated after all three branches, so the skip check above sees the page
        // just handled.
        fragment.setResumePage(i);
    }
}
