/*
 * Saves changes to an existing download row through the attachment DAO on the IO dispatcher,
 * printing the seen percentage to standard output first.
 */
package com.garreno.persistence.download

import android.content.Context
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.repository.local.MyDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Update existing download in database
 */
suspend fun updateDownload(context: Context, download: DownloadItem) = withContext(Dispatchers.IO) {

    println("download_update = ${download.lesson_percent_seen}% -")

    val attachmentDao = MyDatabase.getDatabase(context).getAttachmentDao()
    attachmentDao.updateDownloadItem(download)
}
