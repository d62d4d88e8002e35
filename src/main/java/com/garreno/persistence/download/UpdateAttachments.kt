/*
 * Writes each attachment in the given list back through the download DAO, one update call per
 * item, on the IO dispatcher.
 */
package com.garreno.persistence.download

import android.content.Context
import com.garreno.persistence.model.attachments.AttachmentItem
import com.garreno.persistence.repository.local.MyDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList

suspend fun updateAttachments(context: Context, attachArray: ArrayList<AttachmentItem>) = withContext(Dispatchers.IO) {
    val downloadDao = MyDatabase.getDatabase(context).getDownloadDao()
    // An empty list makes no DAO calls.
    attachArray.forEach { attachment ->
        downloadDao.updateAttachment(attachment)
    }
}
