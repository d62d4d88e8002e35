/*
 * Returns the DAO's observable of completed downloads; the IO dispatcher covers only fetching that
 * object, not its later updates.
 */
package com.garreno.persistence.download

import android.content.Context
import com.garreno.persistence.repository.local.MyDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getDownloads(context: Context) = withContext(Dispatchers.IO) {
    MyDatabase.getDatabase(context).run {
        getAttachmentDao().observeCompletedDownloads()

    }
}
