package com.garreno.persistence.model

/**
 * The lesson card of the lesson screen with the lesson's download, if any.
 */
data class LessonDetailItem(var lesson: Lesson? = null, var downloadItem: DownloadItem? = null)
