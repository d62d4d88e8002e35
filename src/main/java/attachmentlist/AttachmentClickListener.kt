package attachmentlist

import com.garreno.persistence.model.Attachment

/** What a row of the attachments list reports: the attachment that was tapped. */
interface AttachmentClickListener {
    fun onAttachmentClicked(attachment: Attachment)
}
