/*
 * Returns the DAO's observable of completed downloads for one product, fetched on the IO
 * dispatcher; callers observe it for changes.
 */
package com.garreno.persistence.download

import android.content.Context
import com.garreno.persistence.repository.local.MyDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getDownloadsByProduct(context: Context, productID: Int) = withContext(Dispatchers.IO) {
    MyDatabase.getDatabase(context).run {
        getAttachmentDao().observeCompletedDownloadsByProductId(productID)
    }
}
