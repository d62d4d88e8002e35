/*
 * Lists one question's answers as single-choice rows. The adapter holds the selection and the
 * submitted flag but never changes them itself: a tap only reaches the listener. Neither setter
 * redraws anything, so rows change only after the caller sets the state and notifies the adapter.
 */
package questionadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.garreno.persistence.model.Answer

/** The answer rows of one question: a tap selects the row; once submitted the selected row is shown disabled and another can be picked. */
class AnswersAdapter(private val listener: AnswerClickListener, private val answers: ArrayList<Answer>) :
    RecyclerView.Adapter<AnswersAdapter.AnswerViewHolder>() {
    private var selected: Answer? = null
    private var submitted = false

    class AnswerViewHolder(val view: CheckedTextView) : RecyclerView.ViewHolder(view)

    fun selectedAnswer(): Answer? = selected

    fun setSelectedAnswer(answer: Answer?) { selected = answer }

    fun setSubmitted(submitted: Boolean) { this.submitted = submitted }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AnswerViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_single_choice, parent, false) as CheckedTextView
    )

    override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
        val answer = answers[position]
        holder.view.text = answer.title
        // Rows match the selection by id, not by instance, so an answer object from a reloaded
        // list still shows as checked.
        holder.view.isChecked = answer.id == selected?.id
        // Only the row that is both submitted and selected is disabled. With answer 3 selected and
        // submitted, row 3 is checked and disabled, and every other row stays enabled and
        // tappable.
        holder.view.isEnabled = !submitted || answer.id != selected?.id
        holder.view.setOnClickListener { listener.selectAnswer(answer) }
    }

    override fun getItemCount() = answers.size
}
