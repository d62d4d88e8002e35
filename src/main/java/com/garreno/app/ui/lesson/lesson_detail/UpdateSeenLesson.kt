package com.garreno.app.ui.lesson.lesson_detail

import android.content.Context
import com.garreno.persistence.download.DownloadManager2 as DownloadManager
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.SeenRequest
import kotlin.math.roundToInt

/**
 * Updates the seen state of a downloaded lesson and stores it.
 *
 * @param item The downloaded item.
 * @param context The context.
 * @param seenRequest The seen request.
 * @param seekToTime The flag for the seek to time.
 * @param seekToTimeLong The time in seconds stored when seekToTime is set.
 */
internal suspend fun updateSeenLesson(
    item: DownloadItem?,
    context: Context,
    seenRequest: SeenRequest,
    seekToTime: Boolean,
    seekToTimeLong: Int
) {
    item!!.run {
        // A lesson counts as seen from 80 percent on
        lesson_seen = seenRequest.percent >= 80f || (lesson_percent_seen ?: 0) >= 80

        // Keeps the highest percent reached, with null counting as 0. A stored 90 stays when 40.3
        // arrives, while 95.6 becomes 96.
        if (seenRequest.percent > (lesson_percent_seen ?: 0)) {
            lesson_percent_seen = seenRequest.percent.roundToInt()
        }

        lesson_last_time_seconds = seenRequest.time_seconds

        // When seekToTime is set, the seek target replaces the reported playback time.
        if (seekToTime) {
            lesson_last_time_seconds = seekToTimeLong
        }
    }

    DownloadManager.updateDownload(context, item)
}
