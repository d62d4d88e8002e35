package com.garreno.persistence.download

import android.content.Context
import com.garreno.persistence.repository.local.MyDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger
import java.io.File
import java.util.Calendar

suspend fun checkInvalidDownloads(context: Context, days: Int) = withContext(Dispatchers.IO) {
    val attachmentDao = MyDatabase.getDatabase(context).getAttachmentDao()

    // 1. inconsistente
    attachmentDao.getCompletedDownloads().forEach { download ->
        if (!File(download.download_path.toString()).exists()) {
            if( AppLogger.logLevel() > 0 ) {
                AppLogger.log("invalid download: ${download.lesson_name}")
            }
            // Only the row is removed here, because its file is already gone; deleteFolder is not
            // called.
            attachmentDao.deleteDownloadItem(download)

        }
    }

    // Calculate expired download scenarios:
    val now = Calendar.getInstance()
    // Cutoff is now minus 3 hours, for example 15:00 gives 12:00, so only older incomplete rows
    // are removed.
    now.add(Calendar.HOUR, (-3)) // get 3 hrs ago milli seconds
    val hoursAgo2 = now.timeInMillis

    // 1. Incompleted downloads if 3 hours ago
    val notComplete = attachmentDao.getIncompleteDownloadsBefore(hoursAgo2)
    // The row is deleted first; deleteFolder works from the in-memory item, so the order holds.
    notComplete.forEach {
        attachmentDao.deleteDownloadItem(it)
        deleteFolder(context,it)
    }

    // 2. Completed downloads older than `days` days
    val now2 = Calendar.getInstance()
    val currentMillis = now2.timeInMillis

    // The negated count moves the calendar back; days = 7 on 10 June gives 3 June, same clock
    // time.
    now2.add(Calendar.DAY_OF_MONTH, (days.toInt()) * -1) // get `days` days ago
    val daysAgo = now2.timeInMillis

    val expiredDownloads = attachmentDao.getCompletedDownloadsBefore(daysAgo)
    if( AppLogger.logLevel() > 0 ) {
        AppLogger.log("now=$currentMillis  expiredBefore=$daysAgo")
    }
    expiredDownloads.forEach {
        attachmentDao.deleteDownloadItem(it)
        deleteFolder(context,it)
    }
}
