package com.garreno.persistence.model

import android.os.Parcelable
import com.garreno.persistence.model.attachments.AttachmentItem
import kotlinx.parcelize.Parcelize

/**
 * A lesson as the backend sends it. The description comes first so that copy(null) drops the
 * long HTML body before the lesson is put in a Bundle; it is kept apart in LessonDetail.
 */
@Parcelize
data class Lesson(
    var description: String? = null,
    var duration: Int? = null,
    var file: String? = null,
    var id: Int? = null,
    var lesson_seen: Boolean? = null,
    var name: String? = null,
    var order: Int? = null,
    var short_desc: String? = null,
    var thumb: String? = null,
    var type: String? = null,
    var video_id: String? = null,
    var videoHost: String? = null,
    var next_lesson_id: Int? = null,
    var watermark: Boolean? = null,
    var percent_seen: Int? = null,
    var last_time_seconds: Int? = null,
    var max_time_seconds: Int? = null,
    var favorite: Boolean? = null,
    var isChromecastEnabled: Boolean? = null,
    var panda_key: String? = null,
    var action: Action? = null,
    var hls: String? = null,
    var htmlUrl: String? = null,
    var rating: Rating? = null,
    var ratingAvg: Float? = null,
    var annotation: Note? = null,
    var attachments: ArrayList<Attachment>? = null,
    var questions: ArrayList<Question>? = null,
    var questions_count: Int? = null,
    var greetings: String? = null,
    var scoreStr: String? = null,
    var product: Product? = null,
    var module: Module? = null,
    var waiting_title: String? = null,
    var waiting_subtitle: String? = null,
    var openInExternalBrowser: Boolean? = null,
    var isToOpenInBrowser: Boolean? = null
) : Parcelable {

    val isWaiting: Boolean get() = action?.type == Action.TYPE_WAITING

    val isVideo: Boolean get() = type == Action.TYPE_VIDEO

    fun isQuiz(): Boolean = type == Action.TYPE_QUIZ

    /** Only files, videos and sounds can be kept on the device. */
    fun hasDownload(): Boolean = type == Action.TYPE_FILE || type == Action.TYPE_VIDEO || type == Action.TYPE_SOUND

    fun toDownload(): DownloadItem = DownloadItem(
        lesson_description = description, lesson_duration = duration, lesson_file = file, lesson_id = id,
        lesson_seen = lesson_seen, lesson_name = name, lesson_order = order, lesson_short_desc = short_desc,
        lesson_thumb = thumb, lesson_type = type, lesson_video_id = video_id, lesson_video_host = videoHost,
        lesson_next_lesson_id = next_lesson_id, lesson_watermark = watermark, lesson_percent_seen = percent_seen,
        lesson_last_time_seconds = last_time_seconds, lesson_max_time_seconds = max_time_seconds,
        lesson_favorite = favorite, lesson_chromecast_enabled = isChromecastEnabled,
        product_id = product?.id, product_name = product?.name, product_thumb = product?.thumb,
        product_image = product?.image, module_id = module?.id, module_name = module?.name,
        download_created_at = System.currentTimeMillis(), panda_key = panda_key
    ).also { item ->
        item.attachments = attachments?.map { AttachmentItem(it.id, id, it.file, it.filePath, it.title, it.order, it.share) }
    }

    /**
     * The audio of this lesson: the downloaded file when there is one, else the stream; seenUrl
     * and token are what the player reports progress with.
     */
    fun toSong(seenUrl: String, token: String?, corporation: String, downloadItem: DownloadItem?): ASong = Song(
        id ?: 0, name, corporation,
        downloadItem?.download_path?.takeIf { downloadItem.download_status == 3 } ?: hls ?: file,
        duration?.toString(), seenUrl, token, last_time_seconds
    )
}
