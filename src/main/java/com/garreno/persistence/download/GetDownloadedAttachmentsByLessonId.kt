/*
 * Reads the attachment rows stored for a lesson as a mutable list on the IO dispatcher;
 * deleteFolder walks this list to remove each attachment's row and file.
 */
package com.garreno.persistence.download

import android.content.Context
import com.garreno.persistence.model.attachments.AttachmentItem
import com.garreno.persistence.repository.local.MyDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getDownloadedAttachmentsByLessonID(context: Context, lessonID: Int)
    : MutableList<AttachmentItem> = withContext(Dispatchers.IO) {
    val attachmentDao = MyDatabase.getDatabase(context).getAttachmentDao()

    attachmentDao.getAttachmentsByLessonId(lessonID)
}
