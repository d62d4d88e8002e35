/*
 * Returns the DAO's observable download rows for a lesson; withContext covers only obtaining that
 * object, not its later updates.
 */
package com.garreno.persistence.download

import android.content.Context
import com.garreno.persistence.repository.local.MyDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getDownloadByLessonIDAsLiveData(context: Context, lessonID: Int)
=
    withContext(Dispatchers.IO) {
        MyDatabase.getDatabase(context).run {
            getAttachmentDao().observeDownloadsByLessonId(lessonID)
        }
    }
