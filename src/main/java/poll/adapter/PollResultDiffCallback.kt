/*
 * Tells DiffUtil that two poll results are the same row when their ids match. They count as
 * unchanged only when they are also equal.
 */
package poll.adapter

import androidx.recyclerview.widget.DiffUtil
import com.garreno.persistence.model.PollResult

class PollResultDiffCallback : DiffUtil.ItemCallback<PollResult>() {
    override fun areContentsTheSame(oldItem: PollResult, newItem: PollResult): Boolean {
        return oldItem == newItem && oldItem.id == newItem.id
    }

    override fun areItemsTheSame(oldItem: PollResult, newItem: PollResult): Boolean {
        return oldItem.id == newItem.id
    }
}
