/*
 * Runs DownloadFileService under Robolectric against a BackendServer started for each test, with
 * an in-memory Room database set as MyDatabase's instance and transferApiModule loaded into Koin.
 * download() inserts a lesson row, starts the service with that row in its intent, and then polls
 * the row while idling the main looper. It stops when the row reaches status 3 or is deleted. One
 * test checks the file a finished download leaves, and the other checks the cleanup after the
 * server answers 404.
 */
package com.garreno.app.di.download

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.network.BACKEND_URL_PROPERTY
import backend.BackendServer
import com.garreno.app.di.transferApiModule
import com.garreno.persistence.download.getDownloadByLessonID
import com.garreno.persistence.download.insertDownload
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.repository.local.MyDatabase
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The download job as MainActivity starts it: a lesson row goes to done with its file on the device. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadFileServiceTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: BackendServer
    private lateinit var db: MyDatabase

    @Before
    fun setUp() {
        // Port 0 lets the OS pick a free port, and each test gets a new server whose state is
        // loaded afresh from its catalogue.
        server = BackendServer.start(0)
        // This is set before the Koin modules are loaded below.
        System.setProperty(BACKEND_URL_PROPERTY, server.baseUrl())
        db = Room.inMemoryDatabaseBuilder(context, MyDatabase::class.java).build()
        MyDatabase.setInstance(db)
        // Koin is never stopped in tearDown, so from the second test on it is already running and
        // a second startKoin would throw. In that case the module is loaded into the running Koin
        // instead.
        if (GlobalContext.getOrNull() == null) startKoin { modules(transferApiModule) } else loadKoinModules(transferApiModule)
    }

    @After
    fun tearDown() {
        // The database is closed before the instance is cleared, so the shared instance never
        // points at a database that is still open but no longer used.
        db.close()
        MyDatabase.setInstance(null)
        server.stop()
    }

    /** Starts the service for a lesson file and waits until its row leaves the queued and running states. */
    private fun download(file: String): DownloadItem? {
        // The file URL sits under the server's files path: "apostila.pdf" becomes baseUrl() +
        // "files/apostila.pdf", and baseUrl() already ends in "/api/v1/".
        val item = DownloadItem(lesson_id = 103, lesson_name = "Apostila", lesson_file = server.baseUrl() + "files/" + file,
            download_created_at = System.currentTimeMillis())
        // The row exists before the service starts, so the first pass of the loop below already
        // finds it.
        runBlocking { insertDownload(context, item) }
        // The item travels as an intent extra keyed by DownloadItem's class name; create() then
        // startCommand(0, 1) runs onCreate and onStartCommand with no flags and start id 1.
        Robolectric.buildService(DownloadFileService::class.java,
            Intent(context, DownloadFileService::class.java).putExtra(DownloadItem::class.java.name, item))
            .create().startCommand(0, 1)
        // If the 10 s run out, the last row read is returned as it stands, so the assertions
        // report its actual status.
        val end = System.currentTimeMillis() + 10_000
        var row: DownloadItem? = item
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            row = runBlocking { getDownloadByLessonID(context, 103) }
            // A null row means the row was deleted, which is what a failed download leads to in
            // the second test.
            if (row == null || row.download_status == 3) break
            Thread.sleep(20)
        }
        return row
    }

    @Test
    fun queuedLessonEndsDoneWithItsFile() {
        val row = download("apostila.pdf")!!
        assertEquals(3, row.download_status)
        assertEquals(100, row.download_progress)
        // The server builds a PDF for any name ending in ".pdf" and starts it with "%PDF-1.4".
        // Reading it as ISO-8859-1 keeps each byte as one character.
        assertTrue(File(row.download_path!!).readText(Charsets.ISO_8859_1).startsWith("%PDF"))
    }

    @Test
    fun failedDownloadLeavesNoRowAndNoFile() {
        // For any name under "uploads/" that was never uploaded, the server answers 404, so this
        // download has to fail.
        assertNull(download("uploads/missing.pdf"))
        // The row goes before the folder (DeleteDownload.kt): wait for the folder's removal too.
        val lessons = File(context.filesDir, ".lessons")
        val end = System.currentTimeMillis() + 5_000
        // listFiles() gives null when the folder itself is gone, and that counts as empty here,
        // just as an empty folder does.
        while ((lessons.listFiles()?.size ?: 0) > 0 && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(0, lessons.listFiles()?.size ?: 0)
    }
}
