package com.garreno.app.ui.lesson.lesson_detail

import android.content.Context
import com.garreno.persistence.download.DownloadManager2 as DownloadManager
import com.garreno.persistence.model.DownloadItem

/**
 * Updates the favorite flag of a downloaded lesson and stores it.
 *
 * @param item the download item.
 * @param context the context.
 * @param favorite the favorite flag.
 */
internal suspend fun updateDownloadFavorite(
    item: DownloadItem?,
    context: Context,
    favorite: Boolean
) {
    // A lesson that is not downloaded (null item) has no record to store. Only the favorite flag
    // changes before the item is written back.
    item ?: return
    item.run {
        lesson_favorite = favorite
    }

    DownloadManager.updateDownload(context, item)
}
