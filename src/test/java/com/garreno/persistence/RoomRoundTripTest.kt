/*
 * Writes entities through the Room DAOs of an in-memory MyDatabase and reads them back, comparing
 * them by equals. It covers download items, attachments and lesson details. The last test goes
 * instead through the persistence functions that take a context, and checks that a lower progress
 * percent does not replace a higher one.
 */
package com.garreno.persistence

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.garreno.persistence.download.getDownloadByLessonID
import com.garreno.persistence.download.insertDownload
import com.garreno.persistence.download.updateLessonProgress
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.attachments.AttachmentItem
import com.garreno.persistence.model.html_lesson.LessonDetail
import com.garreno.persistence.repository.local.MyDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RoomRoundTripTest {
    private lateinit var db: MyDatabase

    @Before
    fun setUp() {
        // Room rejects queries on the main thread unless this is set, and the DAO calls here run
        // inside runBlocking on the test thread, which Robolectric treats as the main thread.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), MyDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() = db.close()

    @Test
    fun downloadIsWrittenUpdatedAndDeleted() = runBlocking {
        // The download calls go through getAttachmentDao, while the attachment writes in the next
        // test go through getDownloadDao.
        val dao = db.getAttachmentDao()
        val item = DownloadItem(lesson_id = 5, lesson_name = "Aula", lesson_seen = true, product_id = 2,
            download_created_at = 100L, download_status = 3, download_ID = 77L, download_path = "/x.mp4")
        dao.insertDownloadItem(item)
        // single() throws on zero or on more than one match, so this also shows the insert stored
        // exactly one row for lesson 5.
        assertEquals(item, dao.getDownloadsByLessonId(5).single())
        assertEquals(item, dao.getDownloadById(77L))

        dao.updateDownloadItem(item.copy(lesson_percent_seen = 90))
        // The item was stored with download_status 3, and the change written by updateDownloadItem
        // is the one read back here.
        assertEquals(90, dao.getCompletedDownloads().single().lesson_percent_seen)
        assertEquals(listOf(5), dao.getDownloadsByProductId(2).map { it.lesson_id })

        dao.deleteDownloadItem(item)
        assertEquals(emptyList<DownloadItem>(), dao.getCompletedDownloads())
    }

    @Test
    fun attachmentIsStoredAndDeleted() = runBlocking {
        val attachment = AttachmentItem(id = 1, lesson_id = 5, file_url = "u", filePath = "/a.pdf", title = "PDF", order = 2, share = false)
        // The row did not exist before this call, so the test relies on updateAttachment to store
        // it.
        db.getDownloadDao().updateAttachment(attachment)
        assertEquals(attachment, db.getAttachmentDao().getAttachmentsByLessonId(5).single())

        db.getDownloadDao().deleteAttachment(attachment)
        assertEquals(0, db.getAttachmentDao().getAttachmentsByLessonId(5).size)
    }

    @Test
    fun lessonDetailIsStoredAndCleared() = runBlocking {
        val dao = db.getLessonDetailDao()
        dao.insertLessonDetail(LessonDetail(3, "<p>texto</p>"))
        assertEquals(LessonDetail(3, "<p>texto</p>"), dao.getLessonDetailById(3))

        dao.deleteAllLessonDetails()
        // Reading an id that is no longer stored returns null, not an exception.
        assertNull(dao.getLessonDetailById(3))
    }

    @Test
    fun downloadedLessonProgressKeepsTheHighestPercent() = runBlocking {
        // Through the app's shared database, as the players update a downloaded lesson.
        val context = ApplicationProvider.getApplicationContext<Context>()
        insertDownload(context, DownloadItem(lesson_id = 9, lesson_percent_seen = 70, download_ID = 1L))
        // The call passes 50 after the row was stored with 70. The expected result keeps 70 as the
        // percent but takes 30 as the last time in seconds, so only the time follows the newer
        // call.
        updateLessonProgress(context, 9, 50, 30)
        val stored = getDownloadByLessonID(context, 9)!!
        assertEquals(70, stored.lesson_percent_seen)
        assertEquals(30, stored.lesson_last_time_seconds)
    }
}
