/*
 * Backs the notebook list with a ListAdapter: its DiffUtil callback matches rows by lesson_id and
 * compares them with Note's equals, so a newly submitted list rebinds only the rows whose note
 * changed.
 */
package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garreno.persistence.model.Note
import downloads.TwoTextHolder
import downloads.twoTextRow

/** The member's notes: the lesson name over the note's text; a tap hands the note to [onClick]. */
class NotebookAdapter(private val onClick: (Note) -> Unit) : ListAdapter<Note, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<Note>() {
        /**
         * Two notes that share a lesson_id count as the same row.
         */
        override fun areItemsTheSame(oldItem: Note, newItem: Note) = oldItem.lesson_id == newItem.lesson_id
        override fun areContentsTheSame(oldItem: Note, newItem: Note) = oldItem == newItem
    }) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = twoTextRow(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val note = getItem(position)
        (holder as TwoTextHolder).binding.secondText.text = note.lesson_name
        holder.binding.firstText.text = note.annotation
        // The listener is set again on every bind, so a recycled row reports the note it shows
        // now.
        holder.itemView.setOnClickListener { onClick(note) }
    }
}
