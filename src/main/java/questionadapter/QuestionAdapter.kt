/*
 * Shows one plain text row per question, holding its title. The list passed in is read on every
 * bind and count, so changes to it show only after the adapter is notified.
 */
package questionadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garreno.persistence.model.Question

/** The header row(s) above the answers: one per question. */
class QuestionAdapter(private val questions: ArrayList<Question>) :
    RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder>() {

    class QuestionViewHolder(val view: TextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = QuestionViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        holder.view.text = questions[position].title
    }

    override fun getItemCount() = questions.size
}
