/*
 * Uploads an image given by URI as a story, running as a WorkManager coroutine worker. doWork
 * first makes itself a foreground job with a notification, then reads the input data and copies
 * the URI to a File via AppUtils. It builds the storage key from a random UUID and the client name
 * in SessionManager2 configs, uploads the file to Amplify Storage, and then registers the story
 * through Api with the same UUID. If either step fails, the result is Result.failure.
 */
package com.garreno.app.ui.stories

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.net.toUri
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.amplifyframework.kotlin.core.Amplify
import com.amplifyframework.storage.StorageAccessLevel
import com.amplifyframework.storage.options.StorageGetUrlOptions
import com.amplifyframework.storage.options.StorageUploadFileOptions
import com.garreno.app.R
import com.garreno.app.api.Api
import com.garreno.persistence.model.StoriesRequest
import app.session.SessionManager2
import logging.AppLogger
import app.download.notification.NotificationChannels
import app.util.AppUtils
import java.io.File
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException
import kotlin.random.Random
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class StoriesImageWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams), KoinComponent {

    private val channelId = "app.STORIES_CHANNEL_ID"
    /**
     * The seed is the current time, and the value is fixed for this worker instance, so
     * setForeground and every getForegroundInfo call share one notification id.
     */
    private val notificationId: Int = Random(System.currentTimeMillis()).nextInt()

    private val configStore by inject<SessionManager2>()

    override suspend fun doWork(): Result {
        startForegroundService()

        // Without a URI the worker fails at once; duration falls back to 24 and tag_id to -1, and
        // that -1 is still sent in the tags list.
        val imageUriString = inputData.getString("file_uri_input") ?: return Result.failure()
        val duration = inputData.getInt("duration", 24)
        val tagId = inputData.getInt("tag_id", -1)
        val imageUri = imageUriString.toUri()

        val file = AppUtils.copyUriToFile(appContext, imageUri)
        if (file == null) return Result.failure()
        val fileExtension = AppUtils.getFileExtension(appContext, imageUri)

        val uuid = UUID.randomUUID().toString()
        // With clientname "shop", extension "jpg" and UUID u, the key is images/shop/u.jpg; a null
        // configs interpolates the text "null".
        val uploadKey = "images/${configStore.configs?.clientname}/$uuid.$fileExtension"

        val success = uploadImage(file, uploadKey)
        // uploadImage deletes the file itself only on success, so the failure branch deletes it
        // here.
        if (!success) {
            file.delete()
            return Result.failure()
        } else {
            val success = createStory(uploadKey, uuid, duration, tagId = tagId)
            if (!success) {
                return Result.failure()
            }
        }
        return Result.success()
    }

    private suspend fun createStory(
        uploadKey: String,
        uuid:String,
        duration:Int,
        tagId:Int
    ): Boolean {
        val api: Api by inject()
        if (AppLogger.loggerCount() > 0) AppLogger.log("uploadKey = $uploadKey")
        // The key gets a public/ prefix because the upload used the PUBLIC access level, under
        // which Amplify stores objects with that prefix.
        val request = StoriesRequest(
            url = "public/$uploadKey",
            type = "IMAGE",
            uuid = uuid,
            duration = duration,
            tags = arrayListOf(tagId)
        )

        // Returns true only when the response reports isSuccessful; an exception thrown by
        // createStory propagates out of doWork.
        api.createStory(request).also {
            return if (it.isSuccessful) {
                if (AppLogger.loggerCount() > 0) AppLogger.log("criado com successo")
                true
            } else {
                if (AppLogger.loggerCount() > 0) AppLogger.log("erro ${it.code()}")
                false
            }
        }
    }

    suspend fun uploadImage(
        file: File,
        uploadKey: String
    ): Boolean {

        if (AppLogger.loggerCount() > 0) AppLogger.log("uploadKey = $uploadKey")

        val options = StorageUploadFileOptions.builder()
            .accessLevel(StorageAccessLevel.PUBLIC)
            .build()

        val uploadOperation = Amplify.Storage.uploadFile(
            uploadKey,
            file,
            options,
        )

        // result() suspends until the upload finishes; the URL fetched afterwards is only logged
        // and does not affect the return value.
        return try {
            val result = uploadOperation.result()

            if (AppLogger.loggerCount() > 0) AppLogger.log("result key = ${result.key}")

            val storageUrlOptions = StorageGetUrlOptions
                .builder()
                .accessLevel(StorageAccessLevel.PUBLIC)
                .build()

            val urlResult = Amplify.Storage.getUrl(
                key = result.key,
                options = storageUrlOptions
            )
            if (AppLogger.loggerCount() > 0) AppLogger.log("result url = ${urlResult.url}")

            file.delete()
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * On API 26 and above the channel must exist before the notification is posted, so it is
     * created before setForeground.
     */
    private suspend fun startForegroundService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        }
        setForeground(getForegroundInfo())
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        }

        val notification = NotificationCompat.Builder(appContext, channelId)
            .setSmallIcon(android.R.drawable.stat_sys_upload)
            .setContentTitle(appContext.getString(R.string.stories_upload_title))
            .setContentText(appContext.getString(R.string.stories_uploading))
            .build()

        return ForegroundInfo(notificationId, notification)
    }

    fun createNotificationChannel() {
        val notificationManager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel is created only when absent, so repeated calls from here and from
        // getForegroundInfo do not recreate it.
        if (notificationManager.getNotificationChannel(channelId) == null) {
            val downloadChannel = NotificationChannels.createUploadChannel(channelId)
            NotificationChannels.setUploadDescription(downloadChannel)
            notificationManager.createNotificationChannel(downloadChannel)
        }
    }
}
