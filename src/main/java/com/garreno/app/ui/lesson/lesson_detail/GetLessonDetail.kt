/*
 * Reads one lesson's stored details by id from the local database.
 */
package com.garreno.app.ui.lesson.lesson_detail

import android.content.Context
import com.garreno.persistence.repository.local.MyDatabase

/**
 * Suspends, so call it from a coroutine; the return type is whatever the DAO returns.
 */
internal suspend fun getLessonDetail(context: Context, lessonId: Int) =
    MyDatabase.getDatabase(context).getLessonDetailDao().getLessonDetailById(lessonId)
