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
    // A null item throws before anything is stored. Only the favorite flag changes before the item
    // is written back.
    item!!.run {
        lesson_favorite = favorite
    }

    DownloadManager.updateDownload(context, item)
}
