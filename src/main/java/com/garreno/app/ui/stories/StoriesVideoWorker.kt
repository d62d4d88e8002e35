/*
 * Turns a chosen video into a story: it copies the input URI to a local file, reads its size and
 * rotation with FFprobe, re-encodes it with FFmpeg into a 720x1280 frame, uploads it to Amplify
 * Storage, then registers it through the Api. doWork runs these steps in order, and each step
 * hands a local file to the next while deleting the file before it. A failed step returns
 * Result.failure() after deleting the file held at that point. The worker runs in the foreground
 * with a notification whose channel is created on demand, and Koin supplies SessionManager2 and
 * Api lazily.
 */
package com.garreno.app.ui.stories

import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.amplifyframework.kotlin.core.Amplify
import com.amplifyframework.storage.StorageAccessLevel
import com.amplifyframework.storage.options.StorageGetUrlOptions
import com.amplifyframework.storage.options.StorageUploadFileOptions
import com.arthenica.ffmpegkit.ReturnCode
import com.arthenica.ffmpegkit.StreamInformation
import com.garreno.app.R
import com.garreno.app.api.Api
import com.garreno.persistence.model.StoriesRequest
import logging.AppLogger
import app.download.notification.NotificationChannels
import app.session.SessionManager2
import app.util.AppUtils
import java.io.File
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.absoluteValue
import kotlin.random.Random
import org.json.JSONObject
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.GlobalContext

class StoriesVideoWorker(
    private val appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams), KoinComponent {
    private val channelId = "app.STORIES_CHANNEL_ID"
    /**
     * This time-seeded id is passed alongside the notification built in getForegroundInfo().
     */
    private val randomId = Random(System.currentTimeMillis()).nextInt()
    /**
     * SessionManager2 is fetched from Koin only when the upload key is first built, through the
     * GlobalContext returned by getKoin.
     */
    private val configProvider = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<SessionManager2>()
    }

    /**
     * video_uri_input is required. video_flip_input and video_is_trimmed default to false,
     * duration defaults to 24 and tag_id to -1, and that -1 is still sent as the single tag.
     */
    override suspend fun doWork(): ListenableWorker.Result {
        // Called before any work so the notification stays up for the whole encode and upload.
        startForegroundService()
        val videoUri = inputData.getString("video_uri_input") ?: return failAndDelete()
        val isFlipped = inputData.getBoolean("video_flip_input", false)
        val isTrimmed = inputData.getBoolean("video_is_trimmed", false)

        val duration = inputData.getInt("duration", 24)
        val tagId = inputData.getInt("tag_id", -1)

        val uri = Uri.parse(videoUri)
        // The URI content is copied into a local file so FFprobe and FFmpeg get a plain path; if
        // the copy returns null, the work fails with nothing to delete.
        val input1 = AppUtils.copyUriToFile(appContext, uri) ?: return failAndDelete()

        if (isTrimmed) {
            // For a trimmed input, the file at the URI's path is removed once it has been copied.
            File(uri.path.toString()).delete()
        }

        val output = "${appContext.filesDir}/processed_${System.currentTimeMillis()}.mp4"

        // The first stream is read as the video stream, and its width and height are coded
        // dimensions before rotation.
        val info = com.arthenica.ffmpegkit.FFprobeKit.getMediaInformation(input1.absolutePath)
        val videoStream = info.mediaInformation.streams[0] as StreamInformation
        val width = videoStream.getNumberProperty("width")
        val height = videoStream.getNumberProperty("height")
        var rotation = 0
        try {
            // Rotation comes from the stream's side data. When side_data_list is absent,
            // getJSONArray throws, the catch prints the trace and rotation stays 0.
            val sideDataArray = videoStream.allProperties.getJSONArray("side_data_list")
            val sideDataList = (0 until sideDataArray.length()).map { sideDataArray.get(it) as JSONObject }
            rotation = sideDataList.firstOrNull { it.has("rotation") }?.getInt("rotation") ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Both 90 and -90 count as a quarter turn.
        val rotated = rotation.absoluteValue == 90
        // Only evaluated for rotated videos, as the width and height are read only then
        val is16_9 = rotated && width!!.toFloat() / height!!.toFloat() == 16f / 9f

        // These fragments are joined inside one quoted -vf argument, and overlay and norm end with
        // its closing quote. With mirror, hflip runs before split, so the background and the
        // foreground are both flipped.
        val mirror = "[in] hflip [flipped]; [flipped] split[original][copy]; "
        val noMirror = "split[original][copy];"
        val rot = " [copy] fps=30,scale=720:1280,setsar=1, gblur=sigma=120 [blurred]; "
        val org = "[original] fps=30,scale=720:1280:force_original_aspect_ratio=decrease [scaled];"
        // Example: a 1920x1080 frame becomes a stretched, blurred 720x1280 background. The
        // original is fitted to 720x405, and overlay places it at x=(720-720)/2=0,
        // y=(1280-405)/2≈437, centred vertically.
        val overlay = "[blurred][scaled]overlay=(main_w-overlay_w)/2:(main_h-overlay_h)/2,fps=30\""
        val norm = "fps=30,scale=720:1280\""

        // Scales the video over a blurred copy of itself
        val blurredCommand =
            buildString {
                append("-i ${input1.absolutePath} -vf \"")
                if (isFlipped) append(mirror) else append(noMirror)
                append(rot)
                append(org)
                append(overlay)
                append(" -c:v libx264 -preset superfast -crf 23 ")
                append(output)
            }

        val scaledCommand =
            buildString {
                append("-i ${input1.absolutePath} -vf \"")
                if (isFlipped) append("[in] hflip [copy]; [copy] ") else append("[in] ")
                append(norm)
                append(" -c:v libx264 -preset superfast -crf 23 ")
                append(output)
            }

        // Example: coded 1920x1080 with rotation 90 gives 1920/1080 == 16/9, so the plain scale is
        // chosen because the turned frame already matches 720x1280. Every other input, unrotated
        // ones included, gets the blurred background.
        val command = if (rotated && is16_9) scaledCommand else blurredCommand

        // The guard builds the message string only when a logger is registered.
        if (AppLogger.loggerCount() > 0) {
            AppLogger.log("command = $command")
        }

        // execute blocks until FFmpeg finishes, and the session's return code picks the branch
        // below.
        val session = com.arthenica.ffmpegkit.FFmpegKit.execute(command)
        var success = false
        when {
            ReturnCode.isSuccess(session.returnCode) -> {
                if (AppLogger.loggerCount() > 0) {
                    AppLogger.log("success processing")
                }
                // The source copy is removed here only on success; on cancel or error,
                // failAndDelete below removes it.
                val deleted = input1.delete()
                if (AppLogger.loggerCount() > 0) {
                    AppLogger.log("input 1 deleted = " + deleted)
                }
                success = true
            }

            ReturnCode.isCancel(session.returnCode) -> {
                if (AppLogger.loggerCount() > 0) {
                    AppLogger.log("cancel")
                }
            }

            else -> {
                if (AppLogger.loggerCount() > 0) {
                    AppLogger.log("error $session")
                }
            }
        }

        if (!success) {
            return failAndDelete(input1)
        }

        val uuid = UUID.randomUUID().toString()
        // The key has the form videos/<clientname>/<uuid>.mp4, and a null configs puts the text
        // null in the middle segment. The same uuid becomes the story id.
        val uploadKey = "videos/${configProvider.value.configs?.clientname}/$uuid.mp4"
        val url = Uri.fromFile(File(output))
        // The encoded output is copied to a new file and the original output is deleted; if the
        // copy fails, the output itself is deleted.
        val input2 = AppUtils.copyUriToFile(appContext, url) ?: return failAndDelete(File(output))
        File(output).delete()
        val uploadSuccess = uploadVideo(input2, uploadKey)

        if (!uploadSuccess) {
            return failAndDelete(input2)
        }

        input2.delete()
        // This is reached only after the upload, when all local files are gone, so a failure here
        // has nothing to delete.
        val createSuccess = createStory(uploadKey, uuid, duration, tagId)

        if (!createSuccess) {
            return failAndDelete()
        }

        return ListenableWorker.Result.success()
    }

    private suspend fun startForegroundService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        }

        // setForeground promotes the worker using the same info that getForegroundInfo gives the
        // system.
        setForeground(getForegroundInfo())
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        }
        val builder = NotificationCompat.Builder(appContext, channelId).apply {
            setSmallIcon(android.R.drawable.stat_sys_upload)
            setContentText(appContext.getString(R.string.sending_story))
            setContentTitle(appContext.getString(R.string.wait_a_moment))
        }
        val notification = builder.build()
        // Passing 0 as the third argument sets no foreground service type.
        return ForegroundInfo(randomId, notification, 0)
    }

    /**
     * Uploads at the public access level. On success it resolves a URL for the stored key only to
     * log it, deletes the local file and returns true; any other exception returns false.
     */
    suspend fun uploadVideo(file: File, uploadKey: String): Boolean {
        if (AppLogger.loggerCount() > 0) {
            AppLogger.log("uploadKey = $uploadKey")
        }
        var success = false
        val operation = Amplify.Storage.uploadFile(
            uploadKey,
            file,
            options = StorageUploadFileOptions.builder()
                .accessLevel(StorageAccessLevel.PUBLIC)
                .build()
        )
        try {
            // Getting the result will suspend and wait until it is ready
            val result = operation.result()
            if (AppLogger.loggerCount() > 0) {
                AppLogger.log("result key = ${result.key}")
            }

            val url = Amplify.Storage.getUrl(
                result.key,
                options = StorageGetUrlOptions.builder()
                    .accessLevel(StorageAccessLevel.PUBLIC)
                    .build()
            )

            if (AppLogger.loggerCount() > 0) {
                AppLogger.log("result url = ${url.url}")
            }

            file.delete()
            success = true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return success
    }

    private suspend fun createStory(
        uploadKey: String,
        uuid: String,
        duration: Int,
        tagId: Int,
    ): Boolean {
        // Api is resolved from Koin on each call to createStory, at the first use of this lazy.
        val api = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            get<Api>()
        }

        var success = false

        if (AppLogger.loggerCount() > 0) {
            AppLogger.log("uploadKey = $uploadKey")
        }

        // The "public/" prefix matches the folder of the public access level used for the upload,
        // and the media type is always VIDEO.
        val request = StoriesRequest(
            "public/$uploadKey",
            "VIDEO",
            uuid,
            duration,
            arrayListOf(tagId)
        )

        // A response that is not successful returns false, and an exception thrown by the call is
        // not caught here.
        val response = api.value.createStory(request)

        if (response.isSuccessful) {
            if (AppLogger.loggerCount() > 0) {
                AppLogger.log("criado com successo")
            }
            success = true
        } else {
            if (AppLogger.loggerCount() > 0) {
                AppLogger.log("erro ${response.code()}")
            }
        }
        return success
    }

    /**
     * Deletes the given file if there is one, then reports failure, which WorkManager does not
     * retry.
     */
    private fun failAndDelete(input: File? = null): ListenableWorker.Result {
        input?.delete()
        return ListenableWorker.Result.failure()
    }

    /**
     * KoinComponent's get() resolves through this global Koin instance.
     */
    override fun getKoin(): Koin {
        return GlobalContext.get()
    }

    /**
     * Callers guard this with the API 26 check because getNotificationChannel exists only from
     * that level.
     */
    fun createNotificationChannel() {

        // Create the NotificationChannel on API 26+
        val notificationManager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // On API 26+ a notification needs an existing channel. Checking first makes repeated calls
        // from doWork and getForegroundInfo() no-ops.
        if (notificationManager.getNotificationChannel(channelId) == null) {
            val channel = NotificationChannels.createUploadChannel(channelId)
            NotificationChannels.setUploadDescription(channel)
            notificationManager.createNotificationChannel(channel)
        }
    }
}
