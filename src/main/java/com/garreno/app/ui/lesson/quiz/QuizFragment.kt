/*
 * Runs a paged lesson quiz. The pager starts with only an intro page built from the
 * navigation-argument lesson, and the view model is asked for that lesson's details. On success,
 * one question page per question and a closing result page are appended. The next button advances
 * from the intro, checks an answer or moves past an answered question, and exits on the last page.
 * The next button reads the current question through pageRef, which must be set with
 * setCurrentPage. exitQuiz reads resumePage to decide whether to pop at once or ask for
 * confirmation first.
 */
package com.garreno.app.ui.lesson.quiz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.garreno.app.R
import com.garreno.app.api.Resource.Status
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.QuizFragmentBinding
import com.garreno.app.ui.lesson.quiz.question.QuestionFragment
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.QuizPage
import com.garreno.persistence.model.SeenRequest
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialSharedAxis
import java.lang.ref.WeakReference
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.listeners.QuizFragmentArgs
import app.ui.listeners.QuizPagerAdapter

class QuizFragment : BaseFragment() {

    val viewModel: QuizViewModel by viewModel()

    private val navArgs: QuizFragmentArgs by navArgs()
    /**
     * Created once per fragment instance. It is registered in onViewCreated and unregistered in
     * onDestroyView, so a recreated view never leaves it attached to an old pager.
     */
    private val pageCallback = QuizPageChangeCallback(this)

    /**
     * Weakly held so a destroyed page can be collected. On middle pages the next button casts it
     * to QuestionFragment, so it must hold the visible question page there.
     */
    private var pageRef: WeakReference<Fragment>? = null
    /**
     * exitQuiz pops immediately when this is 0 or the last index; any other value shows the exit
     * warning dialog.
     */
    var resumePage = 0
    var lastVisitedPage = 0

    var pagerAdapter: QuizPagerAdapter? = null
        private set
    var lesson: Lesson? = null
        private set

    /**
     * The cast throws if no QuizFragmentBinding has been set, so read this only after onCreateView
     * has stored one.
     */
    val binding: QuizFragmentBinding
        get() = getViewBinding() as QuizFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).apply {
            duration = 300L
        }
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).apply {
            duration = 300L
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setViewBinding(QuizFragmentBinding.inflate(inflater, container, false))
        return binding.root
    }

    override fun onDestroyView() {
        // Unregistered before super so the callback is detached while the pager still exists.
        binding.pager.unregisterOnPageChangeCallback(pageCallback)
        pageRef?.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.appBar.toolbar, getString(R.string.quiz_screen_title))

        viewModel.seenLessonResult.observe(viewLifecycleOwner) {
            // The result is not used
        }

        viewModel.detailsResult.observe(viewLifecycleOwner) {
            when ((it as com.garreno.app.api.Resource<*>).status) {
                // A success that carries no lesson leaves the views unchanged.
                Status.SUCCESS -> (it.data as Lesson?)?.let { lesson -> showLesson(lesson) }

                Status.ERROR -> {
                    val snackbar = Snackbar.make(binding.pager, getString(R.string.error_generic_msg), Snackbar.LENGTH_LONG)
                    snackbar.view.setBackgroundColor(ContextCompat.getColor(binding.pager.context, R.color.red))
                    snackbar.setTextColor(ContextCompat.getColor(binding.pager.context, R.color.white))
                    snackbar.show()

                    // After an error, both the spinner and the next button are hidden, so only the
                    // toolbar or back can leave the screen.
                    binding.loading.visibility = View.GONE
                    binding.nextBtn.visibility = View.GONE
                }

                Status.LOADING -> {
                    binding.loading.visibility = View.VISIBLE
                    binding.nextBtn.visibility = View.GONE
                }

                else -> {}
            }
        }

        binding.nextBtn.setOnClickListener {
            // Example with three questions: itemCount is 5, page 0 is the intro, pages 1 to 3 are
            // questions and page 4 exits.
            if (binding.pager.currentItem == 0) {
                goToNextPage()
            } else if (binding.pager.currentItem == (pagerAdapter?.itemCount ?: 0) - 1) {
                exitQuiz()
            } else if ((pageRef?.get() as QuestionFragment).isAnswered) {
                goToNextPage()
            } else {
                val selectedAnswer = (pageRef?.get() as QuestionFragment).selectedAnswer.value
                // A missing selection counts as wrong. The button then becomes disabled "done",
                // while a right answer enables "next". Either way, the page is told whether the
                // selection was right.
                if (selectedAnswer?.right_answer == true) {
                    binding.nextBtn.text = getString(R.string.action_next)
                    setNextEnabled(true)
                } else {
                    binding.nextBtn.text = getString(R.string.label_action_done)
                    setNextEnabled(false)
                }
                (pageRef?.get() as QuestionFragment).refreshSelection(selectedAnswer?.right_answer == true)
            }
        }
        binding.appBar.toolbar.setNavigationOnClickListener { exitQuiz() }
        // Bound to viewLifecycleOwner, so the back handler is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, QuizBackCallback(this))

        binding.pager.registerOnPageChangeCallback(pageCallback)

        navArgs.lesson.let {
            lesson = it
            // A null lesson falls back to id 0. Opening the quiz reports 0 percent seen.
            viewModel.requestDetails(it?.id ?: 0)
            reportSeen(0)
        }

        val pages = arrayListOf(
            QuizPage("INTRO", lesson)
        )
        pagerAdapter = QuizPagerAdapter(childFragmentManager, lifecycle, pages)
        binding.pager.adapter = pagerAdapter
        // Swiping is off, so pages change only through goToNextPage and its setCurrentItem call.
        binding.pager.isUserInputEnabled = false
    }

    fun goToNextPage() {
        val currentPage = binding.pager.currentItem
        val nextPage = currentPage + 1

        pagerAdapter?.let {
            // On the last page nothing happens: with 5 items, current 4 gives next 5, which is not
            // below 5.
            if (nextPage < it.itemCount) {
                binding.pager.setCurrentItem(nextPage, true)
            }
        }
    }

    fun reportSeen(percent: Int) {
        val lessonId = lesson?.id ?: 0
        // lesson id falls back to 0 when there is no lesson. The percent is sent as a float, and
        // only exactly 100 also logs a view-item analytics event.
        viewModel.requestSeenLesson(SeenRequest(lessonId, percent = percent.toFloat()))

        if (percent == 100) {
            val itemId = lesson?.id ?: 0
            analytics.logViewItem(itemId.toString(), "lesson")
        }
    }

    fun exitQuiz() {
        if (resumePage == 0 || resumePage == (pagerAdapter?.itemCount ?: 0) - 1) {
            // Both exit paths publish the lesson under the same key, or an empty bundle if there
            // is no lesson, before popping the back stack.
            setFragmentResult("request_key_open_lesson", lesson?.let { bundleOf("Lesson" to it) } ?: bundleOf())
            findNavController().popBackStack()
        } else {
            val dialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(R.string.label_wait))
                .setMessage(getString(R.string.label_quiz_exit_warning))
                .setPositiveButton(getString(R.string.label_action_exit)) { _, _ ->
                    setFragmentResult("request_key_open_lesson", lesson?.let { bundleOf("Lesson" to it) } ?: bundleOf())
                    findNavController().popBackStack()
                }
                .setNegativeButton(getString(R.string.label_continue)) { dialogInterface, _ -> dialogInterface.dismiss() }
            dialog.show()
        }
    }

    fun showExitDialog() = exitQuiz()

    companion object {
        /** The next button's click: advance, exit or check the answer. */
        @JvmStatic fun handleNextClick(fragment: QuizFragment) = fragment.binding.nextBtn.performClick()
    }

    fun setNextEnabled(isEnabled: Boolean) {
        binding.nextBtn.isEnabled = isEnabled
        // A disabled button is dimmed to 35% opacity rather than hidden.
        val finalAlpha = if (isEnabled) 1.0f else 0.35f
        binding.nextBtn.alpha = finalAlpha
    }

    fun setCurrentPage(page: Fragment) {
        pageRef = WeakReference(page)
    }

    fun showLesson(lesson: Lesson) {
        if ((lesson.questions?.size ?: 0) > 0) {
            val questions = lesson.questions ?: arrayListOf()
            val currentPages = pagerAdapter?.pages ?: arrayListOf()
            val pages = arrayListOf<QuizPage>()
            // Existing pages are copied first, so the intro page stays at position 0.
            pages.addAll(currentPages)

            for (question in questions) {
                pages.add(QuizPage("QUESTION", question = question))
            }

            // The result page uses this fragment's navigation lesson, not the freshly loaded one.
            pages.add(QuizPage("RESULT", lesson = this.lesson))

            pagerAdapter?.pages = pages
            // Counts from position 1, behind the single intro page. For example, three questions
            // make 5 pages, so 4 items are inserted.
            pagerAdapter?.notifyItemRangeInserted(1, pages.size - 1)

            binding.loading.visibility = View.GONE
            binding.nextBtn.visibility = View.VISIBLE
        } else {
            binding.loading.visibility = View.GONE
            binding.nextBtn.visibility = View.GONE
        }
    }
}
