/*
 * Moves each download operation onto the IO dispatcher so callers suspend instead of blocking the
 * main thread. Each wrapper forwards to the same-named top-level function in this package,
 * imported under a Work alias. Several wrappers take the context last but pass it first.
 * createDownloadFile is the one method that does not suspend: it makes sure the lessons directory
 * exists, picks an extension and creates an empty, time-stamped file there.
 */
package com.garreno.persistence.download

import android.webkit.MimeTypeMap.getFileExtensionFromUrl as getFileExtension
import com.garreno.persistence.download.getDownloads as getDownloadsWork
import com.garreno.persistence.download.getValidDownloadsCount as getValidDownloadsCountWork
import com.garreno.persistence.download.checkInvalidDownloads as checkInvalidDownloadsWork
import com.garreno.persistence.download.insertDownload as insertDownloadWork
import com.garreno.persistence.download.updateDownload as updateDownloadWork
import com.garreno.persistence.download.updateAttachments as updateAttachmentsWork
import com.garreno.persistence.download.updateLessonProgress as updateLessonProgressWork
import com.garreno.persistence.download.deleteFolder as deleteFolderWork
import com.garreno.persistence.download.deleteDownload as deleteDownloadWork
import com.garreno.persistence.download.deleteAllDownloads as deleteAllDownloadsWork
import com.garreno.persistence.download.getDownloadedAttachmentsByLessonID as getDownloadedAttachmentsByLessonIDWork
import com.garreno.persistence.download.getAllDownloadsByProduct as getAllDownloadsByProductWork
import com.garreno.persistence.download.getDownloadsByProduct as getDownloadsByProductWork
import com.garreno.persistence.download.getDownloadByLessonID as getDownloadByLessonIDWork
import com.garreno.persistence.download.getDownloadByLessonIDAsLiveData as getDownloadByLessonIDAsLiveDataWork
import com.garreno.persistence.download.getDownloadByDownloadID as getDownloadByDownloadIDWork
import android.content.Context
import com.android.player.service.SongPlayerService
import com.garreno.app.di.download.DownloadFileService
import com.garreno.app.ui.MainActivity
import com.garreno.persistence.model.Action
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.attachments.AttachmentItem
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DownloadManager2 {

    suspend fun getDownloads(context: Context) = withContext(Dispatchers.IO) {
        getDownloadsWork(context)
    }

    suspend fun getValidDownloadsCount(remainingDays: Int, context: Context) = withContext(Dispatchers.IO) {
        getValidDownloadsCountWork(remainingDays, context)
    }

    /**
     * Wrappers written with = return whatever their Work function returns, while block-bodied ones
     * like this return Unit and drop any result.
     */
    suspend fun checkInvalidDownloads(remainingDays: Int, context: Context) {
        withContext(Dispatchers.IO) {
            // The Work function takes its arguments in the other order, context first and
            // remainingDays second.
            checkInvalidDownloadsWork(context, remainingDays)
        }
    }

    suspend fun insertDownload(activity: MainActivity, downloadItem: DownloadItem) {
        withContext(Dispatchers.IO) {
            insertDownloadWork(activity, downloadItem)
        }
    }

    suspend fun updateDownload(context: Context, downloadItem: DownloadItem) {
        withContext(Dispatchers.IO) {
            updateDownloadWork(context, downloadItem)
        }
    }

    suspend fun updateAttachments(context: DownloadFileService, attachments: ArrayList<AttachmentItem>) {
        withContext(Dispatchers.IO) {
            updateAttachmentsWork(context, attachments)
        }
    }

    suspend fun updateLessonProgress(context: SongPlayerService, lessonId: Int, percentSeen: Int, tick: Int) {
        withContext(Dispatchers.IO) {
            updateLessonProgressWork(context, lessonId, percentSeen, tick)
        }
    }

    suspend fun deleteFolder(context: Context, downloadItem: DownloadItem) = withContext(Dispatchers.IO) {
        deleteFolderWork(context, downloadItem)
    }

    suspend fun deleteDownload(context: Context, downloadItem: DownloadItem) = withContext(Dispatchers.IO) {
        deleteDownloadWork(context, downloadItem)
    }

    suspend fun deleteAllDownloads(context: Context) {
        withContext(Dispatchers.IO) {
            deleteAllDownloadsWork(context)
        }
    }

    suspend fun getDownloadedAttachmentsByLessonID(lessonId: Int, context: Context) = withContext(Dispatchers.IO) {
        getDownloadedAttachmentsByLessonIDWork(context, lessonId)
    }


    suspend fun getAllDownloadsByProduct(productID: Int, context: Context) = withContext(Dispatchers.IO) {
        getAllDownloadsByProductWork(context, productID)
    }

    suspend fun getDownloadsByProduct(productID: Int, context: Context) = withContext(Dispatchers.IO) {
        getDownloadsByProductWork(context, productID)
    }

    suspend fun getDownloadByLessonID(lessonId: Int, context: Context) = withContext(Dispatchers.IO) {
        getDownloadByLessonIDWork(context, lessonId)
    }

    suspend fun getDownloadByLessonIDAsLiveData(lessonId: Int, context: Context) = withContext(Dispatchers.IO) {
        getDownloadByLessonIDAsLiveDataWork(context, lessonId)
    }

    suspend fun getDownloadByDownloadID(context: Context, downloadID: Long) = withContext(Dispatchers.IO) {
        getDownloadByDownloadIDWork(context, downloadID)
    }

    /**
     * Returns a new empty file at <filesDir>/.lessons/<lessonId>[_attach<suffix>]_<millis>.<ext>.
     * The extension parameter is used only for attachments; for lessons it is recomputed. The file
     * I/O runs on the caller's thread.
     */
    fun createDownloadFile(context: DownloadFileService, downloadItem: DownloadItem, isAttachment: Boolean, attachmentIdSuffix: String, extension: String?): File {
        val downloadsDir = File(getLessonsDir(context))
        // Creates the parent of the lessons directory when it is missing. When the parent is null,
        // the safe call skips this step.
        if (downloadsDir.parentFile == null || !downloadsDir.parentFile.exists()) {
            downloadsDir.parentFile?.mkdirs()
        }
        // mkdirs also creates any missing ancestors, so the directory exists before the file is
        // created inside it.
        if (!downloadsDir.exists()) {
            downloadsDir.mkdirs()
        }
        var extension = extension
        // Lessons ignore the passed extension. Files for which isPandaFile() is true always get
        // mp4, and others take the extension MimeTypeMap derives from the lesson_file URL, which
        // can be null or empty.
        if (!isAttachment) {
            extension = if (downloadItem.isPandaFile()) {
                "mp4"
            } else downloadItem.lesson_file?.let { getFileExtension(it) }
        }
        // This is the fallback for both lessons and attachments when no extension is found: SOUND
        // lessons get mp3 and every other lesson_type gets mp4.
        if (extension == null || extension.isEmpty()) {
            extension = if (downloadItem.lesson_type == Action.TYPE_SOUND) {
                "mp3"
            } else {
                "mp4"
            }
        }
        // Only attachments get the _attach marker plus their id suffix, which keeps several
        // attachments of one lesson apart.
        val suffix = if (isAttachment) "_attach$attachmentIdSuffix" else ""
        // The millisecond timestamp separates repeat downloads of the same item. For example,
        // lesson 42 with suffix "3" and extension pdf at 1700000000000 becomes
        // 42_attach3_1700000000000.pdf.
        var fileName = downloadItem.lesson_id.toString() + suffix + "_" + System.currentTimeMillis()
        fileName = fileName + "." + extension
        val filePath: String = getLessonsDir(context) + fileName
        val downloadFile = File(filePath)
        // createNewFile returns false without throwing when the path already exists. Its result is
        // ignored, and the File is returned either way.
        downloadFile.createNewFile()
        return downloadFile
    }

    /**
     * The path ends with a slash so a file name can be appended directly. Both calls in
     * createDownloadFile build the same string.
     */
    private fun getLessonsDir(context: DownloadFileService): String {
        return context.filesDir?.toString() + "/.lessons/"
    }
}
