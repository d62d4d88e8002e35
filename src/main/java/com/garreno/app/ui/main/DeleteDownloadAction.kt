/*
 * Deletes a downloaded item and then broadcasts that item so receivers can update its download
 * status.
 */
package com.garreno.app.ui.main

import android.content.Context
import android.content.Intent
import com.garreno.persistence.download.DownloadManager2
import com.garreno.persistence.model.DownloadItem

suspend fun deleteDownload(
    context: Context,
    item: DownloadItem,
) {
    // Because this call suspends, the broadcast is sent only after it returns, and it is not sent
    // if the call throws.
    DownloadManager2.deleteDownload(context, item)
    val i = Intent()
    // Broadcast Download Status
    i.action = "status_" + context.packageName
    // Receivers must read the item under the DownloadItem class name key.
    i.putExtra(DownloadItem::class.java.name, item)
    context.sendBroadcast(i)
}
