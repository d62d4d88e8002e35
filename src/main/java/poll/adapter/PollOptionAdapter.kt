/*
 * Adapts a list of poll results into RecyclerView rows. The row kind depends only on whether a
 * vote id was given. With votedId set, every row uses the result-card layout and is bound by
 * ImageOptionViewHolder; otherwise every row is a plain text row bound by TextOptionViewHolder.
 * Submitted lists are diffed with PollResultDiffCallback. onCreateViewHolder inflates the layout
 * and looks up each required child view by id, then wraps them in a binding before creating the
 * holder. votedId is fixed at construction, so changing between the two row kinds needs a new
 * adapter.
 */
package poll.adapter

import com.garreno.app.R
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MultiTypeRowBinding
import app.ui.binding.SwitchableViewBinding
import com.garreno.persistence.model.PollResult
import com.google.android.material.card.MaterialCardView

class PollOptionAdapter(
    private val listener: OptionClickListener?,
    private val votedId: Int?,
) : ListAdapter<PollResult, RecyclerView.ViewHolder>(
    PollResultDiffCallback()
) {
    
    /**
     * Adds the view type to the result's id, with a null id counting as 0. For example, id 7 gives
     * 9007 after a vote and 10007 before one.
     */
    override fun getItemId(position: Int): Long {
        val viewType = getItemViewType(position)
        return (viewType + (currentList[position].id ?: 0)).toLong()
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val option = currentList[position]
        // Holders of any other type are left unbound.
        when (holder) {
            is TextOptionViewHolder -> holder.bind(option, votedId)
            is ImageOptionViewHolder -> holder.bind(option, votedId)
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // 9000 is the type getItemViewType returns once a vote exists, and it inflates the
            // result-card layout.
            9000 -> {
                val view = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.poll_result_option, parent, false)
                // the first missing child view is reported by its resource name
                val choicePercent = ViewBindings.findChildViewById(view, R.id.choicePercent) as ProgressBar?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.choicePercent))
                val imgVoted = ViewBindings.findChildViewById(view, R.id.imgVoted) as AppCompatImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.imgVoted))
                val description = ViewBindings.findChildViewById(view, R.id.description) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.description))
                val label = ViewBindings.findChildViewById(view, R.id.percent_label) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.percent_label))
                // The layout root must be a MaterialCardView, or this cast throws
                // ClassCastException.
                MultiTypeRowBinding(view as MaterialCardView, choicePercent, imgVoted, description, label, 3)
                    .let { ImageOptionViewHolder(listener, it) }
            }
            else -> {
                // Any other view type, in practice 10000, inflates the text-only option layout.
                val view = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.poll_text_option, parent, false)
                val description = ViewBindings.findChildViewById(view, R.id.description) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.description))
                // The text layout root must be a ConstraintLayout for this cast to succeed.
                SwitchableViewBinding(view as ConstraintLayout, description, 5)
                    .let { TextOptionViewHolder(listener, it) }
            }
        }
    }
    
    /**
     * The type depends only on votedId and not on the position, so all rows in one adapter share a
     * single layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (votedId != null) 9000 else 10000
    }
}
