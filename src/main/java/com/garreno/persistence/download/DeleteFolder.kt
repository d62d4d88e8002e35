package com.garreno.persistence.download

import android.content.Context
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.repository.local.MyDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Delete the download's files, then get the lesson's downloaded attachments,
 * delete them from the attachment dao and delete their files
 */
suspend fun deleteFolder(context: Context, downloadItem: DownloadItem) = withContext(Dispatchers.IO) {
    // A null download_path skips only this file; the attachment cleanup below still runs.
    downloadItem.download_path?.toString()?.let { File(it) }
        ?.let { it.delete() }

    val downloadDao = MyDatabase.getDatabase(context).getDownloadDao()
    // Without a lesson_id, only the download's own file is removed.
    downloadItem.lesson_id?.let { id ->
        val attachments = withContext(Dispatchers.IO) {
            // Attachments are read through the attachment DAO but deleted through the download
            // DAO.
            getDownloadedAttachmentsByLessonID(context, id.toInt())
        }
        attachments.forEach { attachment ->
            downloadDao.deleteAttachment(attachment)
            // The row goes before its file; a null filePath removes the row only.
            attachment.filePath?.toString()?.let { File(it) }
                ?.let { it.delete() }
        }
    }

}
