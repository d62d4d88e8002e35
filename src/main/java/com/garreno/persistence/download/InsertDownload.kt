/*
 * Inserts a new download row through the attachment DAO on the IO dispatcher; updateDownload is
 * the counterpart for rows that already exist.
 */
package com.garreno.persistence.download

import android.content.Context
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.repository.local.MyDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Insert download into database
 */
suspend fun insertDownload(context: Context, download: DownloadItem) = withContext(Dispatchers.IO) {
    val attachmentDao = MyDatabase.getDatabase(context).getAttachmentDao()
    attachmentDao.insertDownloadItem(download)
}
