/*
 * Observes the DAO's active download count against a cutoff some number of days before now.
 */
package com.garreno.persistence.download

import android.content.Context
import com.garreno.persistence.repository.local.MyDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getValidDownloadsCount(days: Int, context: Context)
= withContext(Dispatchers.IO) {
    // Example: days = 7 gives now minus 604,800,000 ms; toLong comes first so the product is
    // computed in Long and cannot overflow Int.
    val timeAgo = System.currentTimeMillis() -
            days.toLong() * 24 * 60 * 60 * 1000
    MyDatabase.getDatabase(context).run {
        getAttachmentDao().observeActiveDownloadCount(timeAgo)
    }
}
