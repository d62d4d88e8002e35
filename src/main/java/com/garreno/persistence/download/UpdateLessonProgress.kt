/*
 * Updates a lesson's download row with viewing progress: keeps the highest percent, flags it seen
 * at 80 or above, stores the last time, then saves it.
 */
package com.garreno.persistence.download

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * when lesson is seen, update progress of downloaded lesson
 */
suspend fun updateLessonProgress(context: Context, lessonID: Int, intPercent: Int, lastTime: Int) = withContext(Dispatchers.IO) {
    // Returns early when the lesson has no download.
    val downloadItem = withContext(Dispatchers.IO) {
        getDownloadByLessonID(context, lessonID)
    } ?: return@withContext

    // Progress bar max_percent
    downloadItem.lesson_seen = (maxOf(intPercent, downloadItem.lesson_percent_seen ?: 0) >= 80)
    val lessonMaxPercentCurrent = downloadItem.lesson_percent_seen ?: 0
    // Stored 60, new 45: the percent stays 60 and, since the max of 60 is under 80, lesson_seen is
    // false.
    if (intPercent > lessonMaxPercentCurrent) {
        downloadItem.lesson_percent_seen = intPercent
    }
    downloadItem.lesson_last_time_seconds = lastTime


    withContext(Dispatchers.IO) {
        updateDownload(context, downloadItem)
    }
}
