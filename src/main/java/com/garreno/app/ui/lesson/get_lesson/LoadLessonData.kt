/*
 * Loads a lesson into the view model's items. It first emits loading, then reads the local
 * download record and fetches remote details, both on the IO dispatcher and one after the other.
 */
package com.garreno.app.ui.lesson.get_lesson

import android.content.Context
import com.garreno.app.api.Resource
import com.garreno.persistence.model.Lesson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GetLessonViewModel.getLessonData(
    context: Context,
    lessonId: Int
) {

    items.value = Resource.loading<Lesson?>()


    val downloadItemPromise = withContext(Dispatchers.IO) {
        this@getLessonData.getDownloadLesson(lessonId, context)
    }
    downloadItem = downloadItemPromise

    // A downloaded lesson is opened from its local copy
    val lesson = if (downloadItem?.download_status == 3) {
        downloadItem?.toLesson()
    } else {
        null
    }

    val detailPromise = withContext(Dispatchers.IO) {
        this@getLessonData.getLessonDetail(lessonId)
    }


    // Without a usable local copy, the remote Resource is published as is, errors included. With
    // one, the result is always SUCCESS, and the remote rating average, annotation, description,
    // rating and seen flag are copied onto it only when the fetch succeeded.
    items.value = if (lesson == null) {
        detailPromise
    } else {
        if (detailPromise.status == Resource.Status.SUCCESS) {
            lesson.apply {
                ratingAvg = detailPromise.data?.ratingAvg
                annotation = detailPromise.data?.annotation
                description = detailPromise.data?.description
                rating = detailPromise.data?.rating
                this.lesson_seen = detailPromise.data?.lesson_seen
            }
        }
        Resource(Resource.Status.SUCCESS, lesson, null, null)
    }
}
