/*
 * Removes each completed download: its database row first, then via deleteFolder its file and the
 * lesson's downloaded attachments, all on the IO dispatcher.
 */
package com.garreno.persistence.download

import android.content.Context
import com.garreno.persistence.repository.local.MyDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Delete All completed downloads from database & save storage
 */
suspend fun deleteAllDownloads(context: Context) = withContext(Dispatchers.IO) {
    val attachmentDao = MyDatabase.getDatabase(context).getAttachmentDao()
    val download = attachmentDao.getCompletedDownloads()
    download.forEach { it ->
        attachmentDao.deleteDownloadItem(it)

        // Runs after the row delete, one download at a time.
        deleteFolder(context,it)
    }
}
