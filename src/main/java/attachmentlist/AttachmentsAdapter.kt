/*
 * Shows attachments as plain TextView rows built in code. ListAdapter diffs each submitted list
 * through AttachmentDiff and rebinds only changed rows, and every bound row reports its own
 * attachment to the listener when tapped.
 */
package attachmentlist

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garreno.persistence.model.Attachment

/** The lesson's attachments, one title a row; a tap goes to the listener. */
class AttachmentsAdapter(private val listener: AttachmentClickListener) :
    ListAdapter<Attachment, AttachmentsAdapter.AttachmentViewHolder>(AttachmentDiff) {

    class AttachmentViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val row = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Converts 16dp to pixels for the padding on every side; at density 2.0 this is 32px.
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            val background = TypedValue()
            // Looks up the theme's selectable item background so a tapped row shows touch
            // feedback; passing true resolves the attribute to a drawable resource id.
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, background, true)
            setBackgroundResource(background.resourceId)
        }
        return AttachmentViewHolder(row)
    }

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        val attachment = getItem(position)
        // Falls back to the file value when the attachment has no title.
        holder.title.text = attachment.title ?: attachment.file
        // The click listener is set again on every bind, so a recycled row reports the attachment
        // it shows now.
        holder.title.setOnClickListener { listener.onAttachmentClicked(attachment) }
    }

    private object AttachmentDiff : DiffUtil.ItemCallback<Attachment>() {
        /**
         * Rows are matched by file value, so two attachments with the same file count as one item;
         * contents are compared with equals.
         */
        override fun areItemsTheSame(oldItem: Attachment, newItem: Attachment) = oldItem.file == newItem.file
        override fun areContentsTheSame(oldItem: Attachment, newItem: Attachment) = oldItem == newItem
    }
}
