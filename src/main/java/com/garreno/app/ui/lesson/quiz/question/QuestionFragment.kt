/*
 * Shows one quiz question with its answers in a single list, and tracks which answer is picked and
 * whether it has been checked. onCreate reads the Question from the arguments. onCreateView binds
 * the layout by hand. onViewCreated joins a question header adapter and an answers adapter, then
 * observes two LiveData fields that push the selection and submitted state into the answers
 * adapter. selectAnswer handles taps, and refreshSelection records the result of a check. The host
 * must be a QuizFragment, because parentFragment is cast to it.
 */
package com.garreno.app.ui.lesson.quiz.question

import androidx.viewbinding.ViewBindings
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garreno.app.R
import com.garreno.app.ui.lesson.quiz.QuizFragment
import com.garreno.persistence.model.Answer
import com.garreno.persistence.model.Question
import app.ui.binding.SwitchableViewBinding
import questionadapter.AnswerClickListener
import questionadapter.AnswersAdapter
import questionadapter.QuestionAdapter

class QuestionFragment : Fragment(), AnswerClickListener {
    private var question: Question? = null
    private var adapter: AnswersAdapter? = null

    companion object {
        const val DEFAULT_POSITION = 0
    }

    private var binding: SwitchableViewBinding? = null

    private val submitted = MutableLiveData(false)
    val selectedAnswer = MutableLiveData<Answer?>(null)

    private var answered = false

    /**
     * Marks the question as submitted and stores the check result that isAnswered reports, then
     * redraws the selected row. The fallback of 0 applies only when question or its answers are
     * null.
     */
    fun refreshSelection(answerWasChecked: Boolean) {
        submitted.value = true
        answered = answerWasChecked
        adapter?.notifyItemChanged(question?.answers?.indexOfFirst { it.id == adapter?.selectedAnswer()?.id }
            ?: 0)
    }

    override fun selectAnswer(item: Answer) {
        // Tapping the current choice keeps the submitted state and skips any redraw.
        if (selectedAnswer.value?.id == item.id) {
            // Do nothing - clicked 'already' selected answer
            return
        }

        // Unselect previous answer
        if (selectedAnswer.value != null) {
            // The old row's position is looked up before the selection is cleared, and then that
            // row is redrawn.
            val index = question?.answers?.indexOfFirst { it.id == adapter?.selectedAnswer()?.id }
            selectedAnswer.value = null
            adapter?.notifyItemChanged(index ?: 0)
        }

        // A new pick clears both the submitted state and the earlier result.
        submitted.value = false
        selectedAnswer.value = item
        answered = false
        adapter?.notifyItemChanged(question?.answers?.indexOfFirst { it.id == adapter?.selectedAnswer()?.id }
            ?: 0)
        // Relabels and enables the parent's next button so the new choice can be submitted.
        val parent = parentFragment as QuizFragment
        parent.binding.nextBtn.text = parent.getString(R.string.action_answer)
        parent.setNextEnabled(true)
    }

    /**
     * True only after refreshSelection(true), and until the next new pick.
     */
    val isAnswered: Boolean
        get() = answered

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)

        // If the arguments or the key are missing, question stays null, and later steps fall back
        // to an empty answer list and a blank Question. Before API 33, the as? cast also gives
        // null on a type mismatch.
        arguments?.let {
            question = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("question", Question::class.java)
            } else {
                it.getParcelable<Parcelable>("question") as? Question
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Bind the inflated layout by hand; the list view is required
        val view = inflater.inflate(R.layout.question_fragment, container, false)
        // The root must be a FrameLayout, and it must contain answers_list; otherwise this throws,
        // naming the missing resource.
        val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.answers_list) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.answers_list)
            )
        binding = SwitchableViewBinding(view as FrameLayout, recyclerView, 0)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped here because the fragment can outlive its view.
        binding = null
    }

    /**
     * Each time this page resumes, it registers itself with the parent as the current page.
     */
    override fun onResume() {
        super.onResume()
        (parentFragment as QuizFragment).setCurrentPage(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val answers = question?.answers ?: ArrayList()

        // Set the adapter
        adapter = AnswersAdapter(this, answers)
        val questionAdapter = QuestionAdapter(
            arrayListOf(question ?: Question())
        )
        // The qualified this@ name is needed because, inside with, adapter refers to the
        // RecyclerView's own property.
        with(binding!!.secondaryView as RecyclerView) {
            adapter = ConcatAdapter(questionAdapter, this@QuestionFragment.adapter)
        }

        // Observers are tied to the view lifecycle, and LiveData replays current values, so a
        // recreated view gets the stored state again.
        submitted.observe(viewLifecycleOwner) { submitted: Boolean ->
            adapter?.setSubmitted(submitted)
        }

        selectedAnswer.observe(viewLifecycleOwner) { selectedAnswer: Answer? ->
            adapter?.setSelectedAnswer(selectedAnswer)
        }
    }
}
