/*
 * Looks up the stored download record for a lesson and attaches its downloaded attachments,
 * returning null when the lookup finds no item.
 */
package com.garreno.app.ui.lesson.get_lesson

import android.content.Context
import com.garreno.persistence.download.DownloadManager2 as DownloadManager
import com.garreno.persistence.model.DownloadItem

suspend fun GetLessonViewModel.getDownloadLesson(lessonId: Int, context: Context): DownloadItem? {

    val item = DownloadManager.getDownloadByLessonID(lessonId, context)
    val attachments = DownloadManager.getDownloadedAttachmentsByLessonID(lessonId, context)
    item?.attachments = attachments
    return item
}
