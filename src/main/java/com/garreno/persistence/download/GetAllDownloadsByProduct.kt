/*
 * Fetches, on the IO dispatcher, the download rows the attachment DAO returns for a product ID as
 * a one-shot list rather than an observable.
 */
package com.garreno.persistence.download

import android.content.Context
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.repository.local.MyDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getAllDownloadsByProduct(context: Context, productID: Int): List<DownloadItem> = withContext(Dispatchers.IO) {
    val attachmentDao = MyDatabase.getDatabase(context).getAttachmentDao()
    attachmentDao.getDownloadsByProductId(productID)
}
