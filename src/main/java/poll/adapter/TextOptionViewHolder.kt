/*
 * Shows one poll option as a text row. It sets the description and picks a voted or unvoted text
 * color, depending on whether any vote exists, meaning selectedId is non-null. A row click passes
 * the result's id to the listener, and results without an id are ignored.
 */
package poll.adapter

import com.garreno.app.R
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SwitchableViewBinding
import com.garreno.persistence.model.PollResult

class TextOptionViewHolder(
    private val listener: OptionClickListener?,
    private val binding: SwitchableViewBinding,
) : RecyclerView.ViewHolder(binding.asConstraintLayout()) {
    
    fun bind(result: PollResult, selectedId: Int?) {
        (binding.secondaryView as AppCompatTextView).text = result.description
        (binding.secondaryView as AppCompatTextView).setTextColor(
            ContextCompat.getColor(binding.asConstraintLayout().context, if (selectedId != null) R.color.vote_option_text_voted else R.color.vote_option_text)
        )
        binding.asConstraintLayout().setOnClickListener {
            result.id?.let {
                listener?.onOptionClick(it)
            }
        }
    }
}
