/*
 * Deletes one download's database row and then, through deleteFolder, its file plus the
 * attachments downloaded for its lesson, on the IO dispatcher.
 */
package com.garreno.persistence.download

import android.content.Context
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.repository.local.MyDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteDownload(context: Context, downloadItem: DownloadItem) = withContext(Dispatchers.IO) {
    val attachmentDao = MyDatabase.getDatabase(context).getAttachmentDao()
    attachmentDao.deleteDownloadItem(downloadItem)


    deleteFolder(context,downloadItem)
}
