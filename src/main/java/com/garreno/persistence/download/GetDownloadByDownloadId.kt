/*
 * Looks up one download row by its download ID on the IO dispatcher, returning null if the DAO
 * yields no matching row.
 */
package com.garreno.persistence.download

import android.content.Context
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.repository.local.MyDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getDownloadByDownloadID(context: Context, downloadID: Long):DownloadItem? = withContext(Dispatchers.IO) {
    val attachmentDao = MyDatabase.getDatabase(context).getAttachmentDao()
    attachmentDao.getDownloadById(downloadID)
}
