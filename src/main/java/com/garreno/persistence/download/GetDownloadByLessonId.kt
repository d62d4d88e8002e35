/*
 * Returns the first download row the DAO lists for a lesson, or null when that list is empty;
 * updateLessonProgress uses it to find the row to update.
 */
package com.garreno.persistence.download

import android.content.Context
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.repository.local.MyDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getDownloadByLessonID(context: Context, lessonID: Int):DownloadItem? = withContext(Dispatchers.IO) {
    val attachmentDao = MyDatabase.getDatabase(context).getAttachmentDao()
    val d = attachmentDao.getDownloadsByLessonId(lessonID).firstOrNull()
    d
}
